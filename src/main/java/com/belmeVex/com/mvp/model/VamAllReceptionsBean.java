/*
 * Extends the reception DTO with a device id, accepted as "device_id" or "deviceId", and an area,
 * while still reading every inherited key.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

public class VamAllReceptionsBean extends CheckBean<VamAllReceptionsBean.DataDTO> {

    public static class DataDTO extends VamAIReceptionBean.DataDTO {
        @SerializedName(value = "device_id", alternate = {"deviceId"})
        public String deviceId;
        @SerializedName("area")
        public String area;
    }
}
