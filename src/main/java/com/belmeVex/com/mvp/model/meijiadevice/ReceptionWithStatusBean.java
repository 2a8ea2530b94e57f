/*
 * Parses a list of received shares, each a DataDTO that adds a share id, an int status and a share
 * time to the fields inherited from ReceptionBean.DataDTO. ReceptionStatus translates the int
 * status into one of four named states, and getShareTimestampsString reformats the share time into
 * the digit string that CheckWithShareModel stores as the bind time.
 */
package com.belmeVex.com.mvp.model.meijiadevice;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.belmeVex.com.mvp.model.Base;
import com.belmeVex.com.mvp.model.ReceptionBean;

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

    public enum ReceptionStatus {
        RECEPTION_STATUS_IDLE(0),
        RECEPTION_STATUS_ADD_TO_HOME(1),
        RECEPTION_STATUS_REMOVE_FROM_HOME(2),
        RECEPTION_STATUS_IGNORE(3);

        private int statusValue;

        ReceptionStatus(int statusValue) {
            this.statusValue = statusValue;
        }

        public int getStatusValue() {
            return statusValue;
        }

        /**
         * Matches 0 to 3 to their constants and falls back to RECEPTION_STATUS_IDLE for any other
         * value, so 7 or -1 both read as idle rather than failing.
         */
        public static ReceptionStatus statusWithValue(int statusValue) {
            ReceptionStatus status = RECEPTION_STATUS_IDLE;
            if ((RECEPTION_STATUS_IDLE.getStatusValue() == statusValue)) {
                status = RECEPTION_STATUS_IDLE;
            } else if (RECEPTION_STATUS_ADD_TO_HOME.getStatusValue() == statusValue) {
                status = RECEPTION_STATUS_ADD_TO_HOME;
            } else if (RECEPTION_STATUS_REMOVE_FROM_HOME.getStatusValue() == statusValue) {
                status = RECEPTION_STATUS_REMOVE_FROM_HOME;
            } else if (RECEPTION_STATUS_IGNORE.getStatusValue() == statusValue) {
                status = RECEPTION_STATUS_IGNORE;
            }
            return status;
        }
    }

    public static class DataDTO extends ReceptionBean.DataDTO {

        /**
         * Keyed "id" in JSON but exposed as shareId; CheckWithShareModel copies it into
         * shareRelationId.
         */
        @SerializedName(value = "id")
        private String shareId;
        @SerializedName(value = "status")
        private int status;

        @SerializedName(value = "opttime")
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

        /**
         * A status missing from the JSON stays 0 and so reads as RECEPTION_STATUS_IDLE.
         */
        public ReceptionStatus getReceptionStatus() {
            return ReceptionStatus.statusWithValue(this.status);
        }

        public String getShareTimestampsString() {
            // change "2022-03-02T16:52:22"->20220302165222
            Date shareDate = null; //change String -> Date
            String shareTimestampsString = null;
            // Null or empty text skips parsing and returns null.
            if (null != this.shareTimeString && !"".equals(this.shareTimeString)) {
                try {
                    // A new formatter on each call means no SimpleDateFormat, which is not
                    // thread-safe, is shared. parse reads from the start and may ignore trailing
                    // text, so "2023-11-05T08:04:09.5" still parses, while text like "05/11/2023"
                    // prints a stack trace and leaves shareDate null. For example,
                    // "2023-11-05T08:04:09" becomes "20231105080409".
                    shareDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(this.shareTimeString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.d("ReceptionWithStatusBean", "@@@@, shareTimestamps = " + shareDate);

                if (null != shareDate) {
                    shareTimestampsString = new SimpleDateFormat("yyyyMMddHHmmss").format(shareDate);//change Date -> String
                }
            }

            // Logs on every call, including when the result is null.
            Log.d("ReceptionWithStatusBean", "@@@@, shareTimestampsString = " + shareTimestampsString);
            return shareTimestampsString;
        }
    }
}
