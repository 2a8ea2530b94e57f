/*
 * Gson target for a list of entries that extend ReceptionBean.DataDTO with an id, an integer
 * status and an opttime string. The status is decoded through ReceptionStatus, and the opttime is
 * converted on request from a date-time text to a compact digit string.
 */
package com.belmeVex.com.mvp.model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReceptionWithStatusBean extends Base implements Serializable {
    @SerializedName("data")
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Each constant carries the int that statusWithValue compares against the status field.
     */
    public static enum ReceptionStatus {
        RECEPTION_STATUS_IDLE(0),
        RECEPTION_STATUS_ADD_TO_HOME(1),
        RECEPTION_STATUS_REMOVE_FROM_HOME(2),
        RECEPTION_STATUS_IGNORE(3);

        private int statusValue;

        ReceptionStatus(int i) {
            this.statusValue = i;
        }

        public int getStatusValue() {
            return statusValue;
        }

        /**
         * Compares idx with each constant in turn and returns the first match. Any value outside 0
         * to 3, e.g. 7 or -1, falls back to RECEPTION_STATUS_IDLE, so unknown codes never throw.
         */
        public static ReceptionStatus statusWithValue(int idx) {
            ReceptionStatus value = RECEPTION_STATUS_IDLE;

            if (value.getStatusValue() == idx) {
                return value;
            }

            value = RECEPTION_STATUS_ADD_TO_HOME;
            if (value.getStatusValue() == idx) {
                return value;
            }

            value = RECEPTION_STATUS_REMOVE_FROM_HOME;
            if (value.getStatusValue() == idx) {
                return value;
            }

            value = RECEPTION_STATUS_IGNORE;
            if (value.getStatusValue() == idx) {
                return value;
            }

            value = RECEPTION_STATUS_IDLE;
            return value;
        }
    }

    public static class DataDTO extends ReceptionBean.DataDTO {
        @SerializedName("id")
        private String shareId;

        /**
         * A primitive int, so a missing status key reads as 0, which decodes to
         * RECEPTION_STATUS_IDLE.
         */
        @SerializedName("status")
        private int status;

        @SerializedName("opttime")
        private String shareTimeString;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getShareTimeString() {
            return shareTimeString;
        }

        public void setShareTimeString(String shareTimeString) {
            this.shareTimeString = shareTimeString;
        }

        public ReceptionStatus getReceptionStatus() {
            return ReceptionStatus.statusWithValue(this.status);
        }

        /**
         * Returns null for a null or empty opttime, or for one that does not parse. Otherwise a
         * value shaped yyyy-MM-ddTHH:mm:ss comes back as yyyyMMddHHmmss digits; both steps are
         * logged.
         */
        public String getShareTimestampsString() {

            String timeString = null;

            if (this.shareTimeString != null && !"".equals(this.shareTimeString)) {
                Date date = null;
                try {
                    // parse(String) only needs the pattern to match a prefix, so trailing text
                    // such as fractional seconds or a zone suffix is ignored. Both formats use the
                    // default time zone, so the digits normally match the input's date and time
                    // fields.
                    date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.shareTimeString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.d("ReceptionWithStatusBean", "@@@@, shareTimestamps = " + date);
                if (date != null) {
                    timeString = new SimpleDateFormat("yyyyMMddHHmmss").format(date);
                }
            }

            Log.d("ReceptionWithStatusBean", "@@@@, shareTimestampsString = " + timeString);

            return timeString;
        }
    }

}
