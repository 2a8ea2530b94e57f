/*
 * Gson target for a response whose data object holds two lists: bound devices as BindDevice
 * entries, and shared entries that reuse VamAllReceptionsBean.DataDTO. Several fields accept
 * alternate JSON keys, so one model can read payloads that spell the same value differently.
 * Writing the object back always uses each field's primary key. The toString methods nest, so
 * printing the model prints every list entry.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeviceListModel extends Base {
    @SerializedName("data")
    private DeviceList data;

    public DeviceList getData() {
        return data;
    }

    public void setData(DeviceList data) {
        this.data = data;
    }

    public static class BindDevice implements Serializable {

        /**
         * Gson fills this from device_no, deviceNo or deviceno. If one object carries more than
         * one of these keys, the last one read wins, and serialization writes device_no.
         */
        @SerializedName(value = "device_no", alternate = {"deviceNo", "deviceno"})
        public String deviceNo;
        @SerializedName(value = "device_type", alternate = {"deType"})
        public String deviceType;
        @SerializedName(value = "bind_user", alternate = {"bindUser", "mid"})
        public String bindUser;
        /**
         * Kept as a raw string from bind_ts, shareTimestamps or opttime, with no date parsing.
         */
        @SerializedName(value = "bind_ts", alternate = {"shareTimestamps", "opttime"})
        public String bindTs;
        @SerializedName("accountnumber")
        public String accountNumber;


        @SerializedName("headportrait")
        public String headPortrait;
        /**
         * Also fed by nickname or deviceName, so which text lands here depends on which key the
         * payload sends.
         */
        @SerializedName(value = "userName", alternate = {"nickname", "deviceName"})
        public String userName;
        @SerializedName("area")
        public String area;
        @SerializedName(value = "device_id", alternate = {"deviceId", "id"})
        public String deviceId;


        @Override
        public String toString() {
            return "BindDevice{" +
                    "deviceNo='" + deviceNo + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", bindUser='" + bindUser + '\'' +
                    ", bindTs='" + bindTs + '\'' +
                    ", accountNumber='" + accountNumber + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", userName='" + userName + '\'' +
                    ", area='" + area + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }
    }

    public static class DeviceList implements Serializable {
        /**
         * Accepts bindList or ownDevices; the list stays null, not empty, when neither key is
         * present.
         */
        @SerializedName(alternate = {"ownDevices"}, value = "bindList")
        public List<BindDevice> bindList;
        @SerializedName(alternate = {"recShareList"}, value = "sharedList")
        public List<VamAllReceptionsBean.DataDTO> sharedList;


        /**
         * Prints sharedList before bindList, the reverse of field order; a null list prints as
         * null.
         */
        @Override
        public String toString() {
            return "DeviceList{" +
                    "sharedList=" + sharedList +
                    ", bindList=" + bindList +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DeviceListModel{" +
                "data=" + data +
                '}';
    }
}
