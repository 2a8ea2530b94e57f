/*
 * Parses a response whose "data" key holds a list of devices, each a DataBean of plain fields
 * reached through getters and setters. DataBean is also the base that DeviceDataBean extends and
 * the shape CheckWithShareModel fills from share entries, so its fields serve both devices the
 * user binds and devices shared to them. Field names differ from the JSON keys, so the
 * SerializedName values are what must match the server.
 */
package com.belmeVex.com.mvp.model.meijiadevice;

import com.google.gson.annotations.SerializedName;
import com.belmeVex.com.mvp.model.Base;

import java.util.List;

public class CheckModel extends Base {

    /**
     * Stays null when the response has no "data" key, so callers must check it before iterating.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and extended without an outer CheckModel instance, as
     * DeviceDataBean and CheckWithShareModel do.
     */
    public static class DataBean {

        @SerializedName(value = "area")
        private String area;
        @SerializedName(value = "version")
        private String firmwareVersion;
        /**
         * Kept as the raw int from "isMqtt"; only getMqttWakeupSupport and setMqttWakeupSupport
         * turn it into a Boolean.
         */
        @SerializedName(value = "isMqtt")
        private int isMqttWakeupSupport;
        @SerializedName(value = "bindUser")
        private String bindUser;
        /**
         * Gson accepts any of the four keys "deType", "type", "deviceType" or "device_type" for
         * this field, keeping the last one it reads if several are present.
         */
        @SerializedName(value = "deType", alternate = {"type", "deviceType", "device_type"})
        private String deviceType;
        @SerializedName(value = "deviceNo")
        private String deviceNo;
        @SerializedName(value = "deviceId")
        private String deviceId;
        /**
         * Held as text; CheckWithShareModel writes the share entry's int status here through
         * String.valueOf, so 1 arrives as "1".
         */
        @SerializedName(value = "status")
        private String status;
        @SerializedName(value = "deviceName")
        private String deviceAlias;
        @SerializedName(value = "bindTs")
        private String bindTimestamps;
        @SerializedName(value = "headportrait")
        private String bindUserAvatarUrl;
        @SerializedName(value = "accountnumber")
        private String bindUserAccount;
        /**
         * For share entries, CheckWithShareModel puts the sharer's mid both here and in bindUser.
         */
        @SerializedName("mid")
        private String bindUserMid;
        @SerializedName(value = "bindUserNickname")
        private String bindUserNickname;
        @SerializedName(value = "shareRelationId")
        private String shareRelationId;


        public void setBindUser(String bindUser) {
            this.bindUser = bindUser;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getBindUser() {
            return bindUser;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        /**
         * Only the exact value 1 yields true; 0, a missing key (which leaves 0) or any other
         * number such as 2 yields false. The result is never null despite the Boolean type.
         */
        public Boolean getMqttWakeupSupport() {
            return 1 == isMqttWakeupSupport;
        }

        /**
         * Stores 1 for true and 0 for false; passing null throws a NullPointerException when the
         * Boolean is unboxed.
         */
        public void setMqttWakeupSupport(Boolean mqttWakeupSupport) {
            isMqttWakeupSupport = mqttWakeupSupport ? 1 : 0;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public String getBindTimestamps() {
            return bindTimestamps;
        }

        public void setBindTimestamps(String bindTimestamps) {
            this.bindTimestamps = bindTimestamps;
        }

        public String getBindUserNickname() {
            return bindUserNickname;
        }

        public void setBindUserNickname(String bindUserNickname) {
            this.bindUserNickname = bindUserNickname;
        }

        public String getBindUserAvatarUrl() {
            return bindUserAvatarUrl;
        }

        public void setBindUserAvatarUrl(String bindUserAvatarUrl) {
            this.bindUserAvatarUrl = bindUserAvatarUrl;
        }

        public String getBindUserMid() {
            return bindUserMid;
        }

        public void setBindUserMid(String bindUserMid) {
            this.bindUserMid = bindUserMid;
        }

        public String getBindUserAccount() {
            return bindUserAccount;
        }

        public void setBindUserAccount(String bindUserAccount) {
            this.bindUserAccount = bindUserAccount;
        }

        public String getShareRelationId() {
            return shareRelationId;
        }

        public void setShareRelationId(String shareRelationId) {
            this.shareRelationId = shareRelationId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Prints the wakeup flag through its getter, so the log shows true or false instead of the
         * stored int; deviceType is the one field left out.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "deviceNo='" + deviceNo + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", bindUser='" + bindUser + '\'' +
                    ", area='" + area + '\'' +
                    ", firmwareVersion='" + firmwareVersion + '\'' +
                    ", isMqttWakeupSupport=" + getMqttWakeupSupport() +
                    ", deviceAlias='" + deviceAlias + '\'' +
                    ", bindTimestamps='" + bindTimestamps + '\'' +
                    ", bindUserNickname='" + bindUserNickname + '\'' +
                    ", bindUserAvatarUrl='" + bindUserAvatarUrl + '\'' +
                    ", bindUserMid='" + bindUserMid + '\'' +
                    ", bindUserAccount='" + bindUserAccount + '\'' +
                    ", shareRelationId='" + shareRelationId + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }
}
