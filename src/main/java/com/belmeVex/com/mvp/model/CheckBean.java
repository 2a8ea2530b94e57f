package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic list reply: the Base envelope plus a "data" array of T. Subclasses fix T (for example
 * VamAIReceptionBean), or callers use it directly as CheckBean&lt;VamAIProBean.DataBean&gt;.
 * getData returns null when the reply has no "data" key.
 */
public class CheckBean<T> extends Base {

    @SerializedName("data")
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckBean{" +
                "code='" + getCode() + '\'' +
                ", message='" + getMessage() + '\'' +
                ", data=" + data +
                '}';
    }
}
