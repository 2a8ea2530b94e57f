/*
 * Parses a response whose "data" object holds the user's own devices under "ownDevices" and
 * received shares under "recShareList". getShareDevices turns each share entry into a
 * DeviceDataBean so that both lists can be handled as CheckModel.DataBean. The share list is
 * converted only when that getter runs, so toString shows shareDevices as null until the getter
 * has been called once.
 */
package com.belmeVex.com.mvp.model.meijiadevice;

import com.google.gson.annotations.SerializedName;
import com.belmeVex.com.mvp.model.Base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckWithShareModel extends Base {

    @SerializedName("data")
    private DeviceDataWithShareBean data;

    public DeviceDataWithShareBean getData() {
        return data;
    }

    public void setData(DeviceDataWithShareBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CheckWithShareModel{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class DeviceDataWithShareBean {

        @SerializedName(value = "ownDevices")
        private List<CheckModel.DataBean> bindDevices;
        /**
         * Has no SerializedName, so Gson would fill it from a "shareDevices" key, but
         * getShareDevices replaces it whenever shareList is non-null.
         */
        private List<CheckModel.DataBean> shareDevices;

        @SerializedName(value = "recShareList")
        private List<ReceptionWithStatusBean.DataDTO> shareList;

        public List<CheckModel.DataBean> getBindDevices() {
            return bindDevices;
        }

        public void setBindDevices(List<CheckModel.DataBean> bindDevices) {
            this.bindDevices = bindDevices;
        }

        /**
         * While shareList is non-null, every call builds a fresh list of new objects, so edits
         * made to an earlier result are lost on the next call; an empty shareList gives an empty
         * list. If shareList is null, the field is returned as it stands.
         */
        public List<CheckModel.DataBean> getShareDevices() {
            if (null != this.shareList) {
                this.shareDevices = new ArrayList<>();

                if (!this.shareList.isEmpty()) {
                    Iterator<ReceptionWithStatusBean.DataDTO> it = this.shareList.iterator();
                    while (it.hasNext()) {
                        ReceptionWithStatusBean.DataDTO shareInfo = it.next();
                        CheckModel.DataBean shareDeviceData = new DeviceDataBean();
                        shareDeviceData.setDeviceId(shareInfo.getDeviceId());
                        shareDeviceData.setDeviceNo(shareInfo.getDeviceno());
                        shareDeviceData.setDeviceType(shareInfo.getDeType());
                        shareDeviceData.setDeviceAlias(shareInfo.getDeviceName());
                        shareDeviceData.setArea(shareInfo.getArea());
                        shareDeviceData.setMqttWakeupSupport(shareInfo.getMqttWakeupSupport());
                        // The sharer's mid fills both bindUser and bindUserMid; firmwareVersion
                        // and the DeviceDataBean flags are not set and keep their defaults.
                        shareDeviceData.setBindUser(shareInfo.getMid());
                        // Converts the share time to yyyyMMddHHmmss digits, or gives null when it
                        // is missing or unparsable.
                        shareDeviceData.setBindTimestamps(shareInfo.getShareTimestampsString());
                        shareDeviceData.setBindUserMid(shareInfo.getMid());
                        shareDeviceData.setBindUserAccount(shareInfo.getAccountnumber());
                        shareDeviceData.setBindUserNickname(shareInfo.getNickname());
                        shareDeviceData.setBindUserAvatarUrl(shareInfo.getHeadportrait());
                        shareDeviceData.setShareRelationId(shareInfo.getShareId());
                        shareDeviceData.setStatus(String.valueOf(shareInfo.getStatus()));
                        shareDevices.add(shareDeviceData);
                    }
                }
            }
            return this.shareDevices;
        }

        public void setShareList(List<ReceptionWithStatusBean.DataDTO> shareList) {
            this.shareList = shareList;
        }

        @Override
        public String toString() {
            return "DeviceDataWithShareBean{" +
                    "bindDevices=" + bindDevices +
                    ", shareDevices=" + shareDevices +
                    '}';
        }
    }
}
