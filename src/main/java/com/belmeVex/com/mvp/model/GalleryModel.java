package com.belmeVex.com.mvp.model;

import java.util.List;

/**
 * Local gallery entries; nothing here comes from the server. The gallery screen groups the media
 * files of a folder by their modification day: one GalleryBean per day, holding that day's files.
 */
public class GalleryModel {

    /**
     * One day group. The title is the day as "yyyy-MM-dd"; data holds the files of that day.
     */
    public static class GalleryBean {

        private String title;
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "GalleryBean{" +
                    "title='" + title + '\'' +
                    ", data=" + data +
                    '}';
        }

        /**
         * One file (a jpg picture or an mp4 clip) and its selection state in the grid.
         */
        public static class DataBean {

            /**
             * Absolute file path; stays null for an entry that was never filled.
             */
            private String path;
            private String fileName;
            /**
             * File modification time in milliseconds since the epoch, used for sorting.
             */
            private long updateTime;
            /**
             * True for a video clip, which shows its duration text.
             */
            private boolean mp4;
            /**
             * Display duration of a clip; null for pictures.
             */
            private String mp4Time;
            /**
             * Whether the item is ticked in selection mode.
             */
            private boolean select;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public boolean isMp4() {
                return mp4;
            }

            public void setMp4(boolean mp4) {
                this.mp4 = mp4;
            }

            public String getMp4Time() {
                return mp4Time;
            }

            public void setMp4Time(String mp4Time) {
                this.mp4Time = mp4Time;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            @Override
            public String toString() {
                return "DataBean{" +
                        "path='" + path + '\'' +
                        ", fileName='" + fileName + '\'' +
                        ", updateTime=" + updateTime +
                        ", mp4=" + mp4 +
                        ", mp4Time='" + mp4Time + '\'' +
                        ", select=" + select +
                        '}';
            }
        }
    }
}
