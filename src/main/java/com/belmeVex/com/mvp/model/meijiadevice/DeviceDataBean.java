/*
 * Extends the device DataBean with two flags, bound and shared, and builds a bound copy of a plain
 * DataBean through deepCopy.
 */
package com.belmeVex.com.mvp.model.meijiadevice;

public class DeviceDataBean extends CheckModel.DataBean {
    private boolean isBind;
    private boolean isShareDevice;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isShareDevice() {
        return isShareDevice;
    }

    public void setShareDevice(boolean shareDevice) {
        isShareDevice = shareDevice;
    }

    /**
     * Copies the source field by field through its getters into a new object marked bound and not
     * shared, so setting fields on the copy does not touch the source. deviceType and status are
     * not copied and stay null on the result. A null argument throws a NullPointerException at the
     * first getter.
     */
    public static DeviceDataBean deepCopy(CheckModel.DataBean bindDeviceData) {
        DeviceDataBean targetDeviceDataBean = new DeviceDataBean();
        targetDeviceDataBean.setBind(true);
        targetDeviceDataBean.setShareDevice(false);
        targetDeviceDataBean.setDeviceAlias(bindDeviceData.getDeviceAlias());
        targetDeviceDataBean.setDeviceNo(bindDeviceData.getDeviceNo());
        targetDeviceDataBean.setDeviceId(bindDeviceData.getDeviceId());
        targetDeviceDataBean.setBindUser(bindDeviceData.getBindUser());
        targetDeviceDataBean.setArea(bindDeviceData.getArea());
        targetDeviceDataBean.setFirmwareVersion(bindDeviceData.getFirmwareVersion());
        targetDeviceDataBean.setMqttWakeupSupport(bindDeviceData.getMqttWakeupSupport());
        targetDeviceDataBean.setBindTimestamps(bindDeviceData.getBindTimestamps());
        targetDeviceDataBean.setBindUserMid(bindDeviceData.getBindUserMid());
        targetDeviceDataBean.setBindUserAccount(bindDeviceData.getBindUserAccount());
        targetDeviceDataBean.setBindUserNickname(bindDeviceData.getBindUserNickname());
        targetDeviceDataBean.setBindUserAvatarUrl(bindDeviceData.getBindUserAvatarUrl());
        targetDeviceDataBean.setShareRelationId(bindDeviceData.getShareRelationId());
        return targetDeviceDataBean;
    }

    /**
     * Prints the two flags and then every field from the DataBean toString.
     */
    @Override
    public String toString() {
        return "DeviceDataBean{" +
                "isBind=" + isBind +
                ", isShareDevice=" + isShareDevice +
                "} " + super.toString();
    }
}
