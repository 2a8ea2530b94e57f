/*
 * The outer class has no fields and only namespaces DataDTO, a Serializable Gson bean of nine
 * public strings.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeriesKReceptionBean {

    public static class DataDTO implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("opttime")
        public String optTime;
        @SerializedName("friend")
        public String friend;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("userName")
        public String userName;
        @SerializedName("headportrait")
        public String headPortrait;
        @SerializedName("accountnumber")
        public String accountNumber;
        /**
         * Only the snake-case keys device_no and device_type bind here. Unlike
         * DeviceListModel.BindDevice there are no alternates, so deviceNo in a payload is ignored.
         */
        @SerializedName("device_no")
        public String deviceNo;
        @SerializedName("device_type")
        public String deviceType;
    }

}
