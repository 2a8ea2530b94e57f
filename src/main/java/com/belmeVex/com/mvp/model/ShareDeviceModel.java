package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the share list endpoints, both the shares this user sent and the ones received.
 * getData returns null when the reply has no "data" key.
 */
public class ShareDeviceModel extends Base {

    @SerializedName("data")
    private List<ShareData> data;

    public List<ShareData> getData() {
        return data;
    }

    public void setData(List<ShareData> data) {
        this.data = data;
    }

    /**
     * One share record. ackState and status are kept as text, because callers compare them with
     * "0", "1" and "2" and write "2" back; Gson turns a numeric JSON value into that text. Every
     * other value stays null when its key is missing.
     */
    public static class ShareData implements Serializable {

        /**
         * Id of the share record, sent back in ShareForm to change or delete the share.
         */
        @SerializedName("id")
        private String id;
        @SerializedName(value = "deviceNo", alternate = {"deviceno", "device_no"})
        private String deviceNo;
        @SerializedName("deviceId")
        private String deviceId;
        /**
         * Device model name.
         */
        @SerializedName(value = "deType", alternate = {"device_type"})
        private String deType;
        @SerializedName("deviceName")
        private String deviceName;
        /**
         * In a sent share this is the receiving user's id.
         */
        @SerializedName("mid")
        private String mid;
        @SerializedName(value = "nickName", alternate = {"nickname"})
        private String nickName;
        @SerializedName(value = "accountnumber", alternate = {"accountNumber"})
        private String accountNumber;
        @SerializedName(value = "headportrait", alternate = {"headPortrait"})
        private String headPortrait;
        /**
         * Remark the sharer keeps for the receiving user.
         */
        @SerializedName("friendNote")
        private String friendNote;
        /**
         * Answer of the receiving user: empty or "0" pending, "1" accepted, anything else rejected.
         */
        @SerializedName("ackState")
        private String ackState;
        /**
         * "1" while the shared device is the receiver's home device, "2" otherwise.
         */
        @SerializedName("status")
        private String status;
        /**
         * Id of the device owner who shared it.
         */
        @SerializedName("bindUser")
        private String bindUser;
        @SerializedName("bindUserName")
        private String bindUserName;
        /**
         * Null or 0 means the record is live; any other value means it was deleted.
         */
        @SerializedName("isDeleted")
        private Integer isDeleted;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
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

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getFriendNote() {
            return friendNote;
        }

        public void setFriendNote(String friendNote) {
            this.friendNote = friendNote;
        }

        public String getAckState() {
            return ackState;
        }

        public void setAckState(String ackState) {
            this.ackState = ackState;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBindUser() {
            return bindUser;
        }

        public void setBindUser(String bindUser) {
            this.bindUser = bindUser;
        }

        public String getBindUserName() {
            return bindUserName;
        }

        public void setBindUserName(String bindUserName) {
            this.bindUserName = bindUserName;
        }

        public Integer getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(Integer isDeleted) {
            this.isDeleted = isDeleted;
        }

        @Override
        public String toString() {
            return "ShareData{" +
                    "id='" + id + '\'' +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", deType='" + deType + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", mid='" + mid + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", accountNumber='" + accountNumber + '\'' +
                    ", friendNote='" + friendNote + '\'' +
                    ", ackState='" + ackState + '\'' +
                    ", status='" + status + '\'' +
                    ", bindUser='" + bindUser + '\'' +
                    ", bindUserName='" + bindUserName + '\'' +
                    ", isDeleted=" + isDeleted +
                    '}';
        }
    }
}
