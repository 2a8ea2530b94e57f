package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the shares this user has received. getData returns null when the reply has no
 * "data" key.
 */
public class ReceptionBean extends Base implements Serializable {

    @SerializedName("data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One received share: the shared device and the user who shared it. Every value except the
     * wake-up flag is a String and stays null when its key is missing.
     * <p>
     * ReceptionWithStatusBean.DataDTO extends this class and maps "id", "status" and "opttime"
     * itself, so none of those keys (not even as an alternate) may be mapped here: Gson rejects a
     * class hierarchy that declares one JSON name twice.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName(value = "deviceno", alternate = {"deviceNo"})
        private String deviceno;
        /**
         * Device model name.
         */
        @SerializedName("deType")
        private String deType;
        /**
         * Device alias given by its owner.
         */
        @SerializedName("deviceName")
        private String deviceName;
        /**
         * Server region of the device.
         */
        @SerializedName("area")
        private String area;
        /**
         * Raw value from the server; only 1 means the device can be woken over MQTT.
         */
        @SerializedName("isMqtt")
        private int isMqtt;
        /**
         * The sharing user's id.
         */
        @SerializedName("mid")
        private String mid;
        @SerializedName("accountnumber")
        private String accountnumber;
        @SerializedName(value = "nickname", alternate = {"nickName"})
        private String nickname;
        @SerializedName("headportrait")
        private String headportrait;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }

        public String getDeType() {
            return deType;
        }

        public void setDeType(String deType) {
            this.deType = deType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Any value other than 1 yields false, including 0 or a missing key.
         */
        public Boolean getMqttWakeupSupport() {
            return 1 == isMqtt;
        }

        /**
         * Stores true as 1 and false as 0. A null argument throws on unboxing.
         */
        public void setMqttWakeupSupport(Boolean mqttWakeupSupport) {
            isMqtt = mqttWakeupSupport ? 1 : 0;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public void setAccountnumber(String accountnumber) {
            this.accountnumber = accountnumber;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceno='" + deviceno + '\'' +
                    ", deType='" + deType + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", area='" + area + '\'' +
                    ", isMqtt=" + isMqtt +
                    ", mid='" + mid + '\'' +
                    ", accountnumber='" + accountnumber + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headportrait='" + headportrait + '\'' +
                    '}';
        }
    }
}
