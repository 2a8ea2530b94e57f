/*
 * Gson target whose data array lists records of seven string values each. The model is read-only,
 * with getters and no setters, so Gson fills the private fields by reflection.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnedDeviceListModel extends Base {
    @SerializedName("data")
    private List<OwnedDevice> data;

    public List<OwnedDevice> getData() {
        return data;
    }

    public static class OwnedDevice {
        /**
         * Several Java names differ from their keys, e.g. deviceno maps to deviceNo, pwd to
         * password and termid to terminalId. There are no alternate keys, so device_no or deviceNo
         * in a payload is ignored.
         */
        @SerializedName("deviceno")
        private String deviceNo;
        @SerializedName("deType")
        private String deviceType;
        @SerializedName("dwid")
        private String dwid;

        @SerializedName("serviceaddress")
        private String serviceAddress;

        @SerializedName("pwd")
        private String password;

        @SerializedName("termid")
        private String terminalId;

        @SerializedName("version")
        private String version;

        public String getDwid() {
            return dwid;
        }

        public String getDeviceNo() {
            return deviceNo;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getServiceAddress() {
            return serviceAddress;
        }

        public String getPassword() {
            return password;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getVersion() {
            return version;
        }
    }
}
