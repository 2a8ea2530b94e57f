package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the share endpoints (setting, remark, delete). Gson leaves out the fields that
 * were never set, so each call sends only the keys it filled.
 */
public class ShareForm {

    /**
     * Id of the share record.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("deviceNo")
    private String deviceNo;
    /**
     * Id of the user making the request.
     */
    @SerializedName("mid")
    private String mid;
    /**
     * Remark the sharer keeps for the receiving user.
     */
    @SerializedName("friendNote")
    private String friendNote;
    /**
     * Share status as text, for example "2" to take a share off the home screen.
     */
    @SerializedName("status")
    private String status;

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

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getFriendNote() {
        return friendNote;
    }

    public void setFriendNote(String friendNote) {
        this.friendNote = friendNote;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ShareForm{" +
                "id='" + id + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", mid='" + mid + '\'' +
                ", friendNote='" + friendNote + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
