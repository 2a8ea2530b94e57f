/*
 * Gson target whose data key holds one DataDTO of public String fields. Both classes are
 * Serializable and override toString, so the whole response prints as one nested line.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpBean extends Base implements Serializable {

    @SerializedName("data")
    public DataDTO data;

    /**
     * Delegates to DataDTO.toString, or prints data=null when the key was absent.
     */
    @Override
    public String toString() {
        return "SignUpBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Shares many keys with LoginBean.DataDTO, adds area and petKind, and omits most of the
     * others.
     */
    public static class DataDTO implements Serializable{
        @SerializedName("mid")
        public String mid;
        @SerializedName("accountnumber")
        public String accountnumber;
        @SerializedName("area")
        public String area ;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
        @SerializedName("password")
        public String password;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("address")
        public String address;
        @SerializedName("signature")
        public String signature;
        /**
         * The pet keys here are camel case (petRace, petBirthday, petSex), whereas LoginBean binds
         * the same Java names to pet_race, pet_birthday and pet_sex. Neither class can read the
         * other's payload for these values.
         */
        @SerializedName("petRace")
        public String petRace ;
        @SerializedName("petBirthday")
        public String petBirthday ;
        @SerializedName("petSex")
        public String petSex;
        @SerializedName("headportrait")
        public String headportrait;
        @SerializedName("petKind")
        public String petKind ;
        @SerializedName("sipno")
        public String sipno;
        @SerializedName("sippw")
        public String sippw;
        @SerializedName("nowcity")
        public String nowcity;
        @SerializedName("opttime")
        public String opttime;
        @SerializedName("createtime")
        public String createtime;
        @SerializedName("resolution")
        public String resolution;
        /**
         * A String, so a numeric JSON value arrives as its text.
         */
        @SerializedName("state")
        public String state;

        /**
         * Lists all 21 fields in declaration order, single-quoted, with unset values printed as
         * 'null'.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "mid='" + mid + '\'' +
                    ", accountnumber='" + accountnumber + '\'' +
                    ", area='" + area + '\'' +
                    ", phone='" + phone + '\'' +
                    ", email='" + email + '\'' +
                    ", password='" + password + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", address='" + address + '\'' +
                    ", signature='" + signature + '\'' +
                    ", petRace='" + petRace + '\'' +
                    ", petBirthday='" + petBirthday + '\'' +
                    ", petSex='" + petSex + '\'' +
                    ", headportrait='" + headportrait + '\'' +
                    ", petKind='" + petKind + '\'' +
                    ", sipno='" + sipno + '\'' +
                    ", sippw='" + sippw + '\'' +
                    ", nowcity='" + nowcity + '\'' +
                    ", opttime='" + opttime + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", state='" + state + '\'' +
                    '}';
        }
    }
}
