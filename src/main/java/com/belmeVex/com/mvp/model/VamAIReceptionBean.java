/*
 * Maps one reception entry's JSON into DataDTO, which is carried as the typed payload of
 * CheckBean. Several fields accept two key spellings through Gson alternates, so payloads from
 * different endpoints fill the same field.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VamAIReceptionBean extends CheckBean<VamAIReceptionBean.DataDTO> {

    public static class DataDTO implements Serializable {

        @SerializedName("accountnumber")
        public String accountNumber;
        /**
         * Either "id" or "shareId" fills this; if both keys appear, Gson keeps the one it reads
         * last.
         */
        @SerializedName(value = "id", alternate = {"shareId"})
        public String id;
        @SerializedName("opttime")
        public String optTime;
        @SerializedName("headportrait")
        public String headPortrait;
        @SerializedName("deviceno")
        public String deviceNo;
        @SerializedName(value = "nickName", alternate = {"nickname"})
        public String nickName;
        @SerializedName("mid")
        public String mid;
        @SerializedName(value = "device_type", alternate = {"deType"})
        public String deviceType;
        @SerializedName(value = "userName", alternate = {"deviceName"})
        public String userName;
        /**
         * ackState and status are primitives, so a missing key leaves them at 0 rather than null.
         */
        @SerializedName("ackState")
        public int ackState;
        @SerializedName("status")
        public int status;

        /**
         * Leaves out userName, ackState and status, so they never show in logged output.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "accountNumber='" + accountNumber + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", headPortrait='" + headPortrait + '\'' +
                    ", mid='" + mid + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", deviceNo='" + deviceNo + '\'' +
                    ", id='" + id + '\'' +
                    ", optTime='" + optTime + '\'' +
                    '}';
        }
    }
}
