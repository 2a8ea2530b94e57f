package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Daily counts for the recent-days chart. The server may leave out days with no records; the
 * screen fills those gaps with zero entries. getData returns null when the reply has no "data"
 * key.
 */
public class WeekModel extends Base {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The count for one day. The date is "yyyy-MM-dd"; the screen matches it as text against the
     * days it builds itself.
     */
    public static class DataBean {

        @SerializedName("date")
        private String date;
        /**
         * Primitive int, so a missing count reads as 0.
         */
        @SerializedName("count")
        private int count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "date='" + date + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
