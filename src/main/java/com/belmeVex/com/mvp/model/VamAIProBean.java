package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the vamAi-pro bind request: the bound device under "data". The list form of the same
 * record is CheckBean&lt;VamAIProBean.DataBean&gt;.
 */
public class VamAIProBean extends Base {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One bound vamAi-pro device. Callers store it as JSON and later read that JSON back as
     * DeviceListModel.BindDevice, so the names written here ("device_no", "device_type",
     * "bind_user", "device_id", "area") must stay among the keys BindDevice accepts.
     */
    public static class DataBean implements Serializable {

        @SerializedName(value = "device_id", alternate = {"deviceId"})
        private String deviceId;
        @SerializedName(value = "device_no", alternate = {"deviceNo", "deviceno"})
        private String deviceNo;
        @SerializedName(value = "device_type", alternate = {"deType"})
        private String deviceType;
        @SerializedName(value = "bind_user", alternate = {"bindUser"})
        private String bindUser;
        @SerializedName("area")
        private String area;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getBindUser() {
            return bindUser;
        }

        public void setBindUser(String bindUser) {
            this.bindUser = bindUser;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", bindUser='" + bindUser + '\'' +
                    ", area='" + area + '\'' +
                    '}';
        }
    }
}
