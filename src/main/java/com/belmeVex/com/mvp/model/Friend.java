/*
 * Serializable Gson bean of four string values, each read and written under a JSON key equal to
 * its field name, with plain getters and setters.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Friend implements Serializable {


    /**
     * deviceno : string
     * friend : string
     * mid : string
     * nickName : string
     */

    @SerializedName("deviceno")
    private String deviceno;
    /**
     * No field has an initializer, so each getter returns null for any key missing from the JSON.
     */
    @SerializedName("friend")
    private String friend;
    @SerializedName("mid")
    private String mid;
    @SerializedName("nickName")
    private String nickName;

    public String getDeviceno() {
        return deviceno;
    }

    public void setDeviceno(String deviceno) {
        this.deviceno = deviceno;
    }

    public String getFriend() {
        return friend;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
