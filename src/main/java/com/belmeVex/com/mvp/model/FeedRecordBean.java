/*
 * Gson target for a response whose data key is an array of records, each a DataDTO of four string
 * values read under the keys shown.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedRecordBean extends Base {

    /**
     * Null when the response has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Unlike most beans in this package, DataDTO is not Serializable, and opttime is kept exactly
     * as received with no date parsing.
     */
    public static class DataDTO {
        @SerializedName("inId")
        private String inId;
        @SerializedName("deviceno")
        private String deviceno;
        @SerializedName("mid")
        private String mid;
        @SerializedName("opttime")
        private String opttime;

        public String getInId() {
            return inId;
        }

        public void setInId(String inId) {
            this.inId = inId;
        }

        public String getDeviceno() {
            return deviceno;
        }

        public void setDeviceno(String deviceno) {
            this.deviceno = deviceno;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getOpttime() {
            return opttime;
        }

        public void setOpttime(String opttime) {
            this.opttime = opttime;
        }
    }
}
