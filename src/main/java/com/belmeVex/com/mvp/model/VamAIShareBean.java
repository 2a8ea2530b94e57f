/*
 * Maps a share entry's JSON into DataDTO as the typed payload of CheckBean, one public field per
 * key.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VamAIShareBean extends CheckBean<VamAIShareBean.DataDTO>{

    public static class DataDTO implements Serializable {

        @SerializedName("accountnumber")
        public String accountNumber;
        @SerializedName("userName")
        public String userName;
        /**
         * This reads only "device_no" and declares no alternates, so a payload sending "deviceno"
         * leaves it null.
         */
        @SerializedName("device_no")
        public String deviceNo;
        @SerializedName("friend")
        public String friend;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("device_type")
        public String deviceType;
        @SerializedName("id")
        public String id;
        @SerializedName("headportrait")
        public String headPortrait;
        @SerializedName("opttime")
        public String optTime;
    }
}
