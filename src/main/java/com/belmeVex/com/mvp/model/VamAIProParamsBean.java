/*
 * Holds the device number, mid and type as a Gson-mapped request body, taking the type from
 * DeviceTypeUtils when the caller does not pass one. The two-argument constructor derives type
 * from mid through DeviceTypeUtils.getSelectedDeviceType, while the no-argument one uses the
 * global selection and leaves deviceNo and mid null until their setters run.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.belmeVex.com.utils.DeviceTypeUtils;

public class VamAIProParamsBean {
    private static final String TAG = VamAIProParamsBean.class.getName();

    @SerializedName("deviceNo")
    private String deviceNo;
    @SerializedName("mid")
    private String mid;
    @SerializedName("type")
    private String type;

    public VamAIProParamsBean() {
        this.type = DeviceTypeUtils.getGlobalSelectedDeviceType();
    }

    public VamAIProParamsBean(String deviceNo, String mid) {
        this(deviceNo, mid, DeviceTypeUtils.getSelectedDeviceType(mid));
    }

    /**
     * No setter exists for type, so the value chosen here stays fixed for the object's life.
     */
    public VamAIProParamsBean(String deviceNo, String mid, String type) {
        this.type = type;
        this.deviceNo = deviceNo;
        this.mid = mid;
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

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "deviceNo='" + deviceNo + '\'' +
                ", mid='" + mid + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
