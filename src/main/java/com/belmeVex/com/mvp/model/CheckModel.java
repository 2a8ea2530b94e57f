package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of GET /devices/check/{mid}: the devices bound to one user. getData returns null when the
 * reply has no "data" key. Not to be confused with meijiadevice.CheckModel, which carries more
 * per-device fields.
 */
public class CheckModel extends Base {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bound device. Every value is a String and stays null when its key is missing.
     */
    public static class DataBean {

        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceNo")
        private String deviceNo;
        @SerializedName("bindUser")
        private String bindUser;
        /**
         * Server region of the device; callers fall back to a stored or default region when empty.
         */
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
                    ", bindUser='" + bindUser + '\'' +
                    ", area='" + area + '\'' +
                    '}';
        }
    }
}
