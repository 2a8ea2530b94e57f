package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Monthly counts for the year chart. The server may leave out months with no records; the screen
 * fills those gaps with zero entries. getData returns null when the reply has no "data" key.
 */
public class YearModel extends Base {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The count for one month. The month is "yyyy-MM"; the screen matches it as text against the
     * months of the current year and shows its last two characters as the label.
     */
    public static class DataBean {

        @SerializedName("month")
        private String month;
        /**
         * Primitive int, so a missing count reads as 0.
         */
        @SerializedName("count")
        private int count;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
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
                    "month='" + month + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
