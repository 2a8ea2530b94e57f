/*
 * Same field set as LoginBean, but the data key is a JSON array, so the response yields a list of
 * DataDTO entries. DataDTO here is a separate copy of the 42 String fields with identical keys,
 * not a reuse of LoginBean.DataDTO. The two types cannot be assigned to each other and must be
 * kept in step by hand.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginsBean extends Base implements Serializable {

    /**
     * Null when data is absent; an empty array gives an empty list, so callers need both checks
     * before reading the first entry.
     */
    @SerializedName("data")
    public List<DataDTO> data;

    /**
     * No toString override, so logging an entry prints the class name and hash code rather than
     * field values, unlike LoginBean.DataDTO.
     */
    public static class DataDTO implements Serializable{

        @SerializedName("mid")
        public String mid;
        @SerializedName("accountnumber")
        public String accountnumber;
        @SerializedName("phone")
        public String phone;
        @SerializedName("password")
        public String password;
        @SerializedName("nickname")
        public String nickname;
        @SerializedName("address")
        public String address;
        @SerializedName("signature")
        public String signature;
        @SerializedName("headportrait")
        public String headportrait;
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
        @SerializedName("time")
        public String time;
        @SerializedName("sessionkey")
        public String sessionkey;
        @SerializedName("isfriend")
        public String isfriend;
        @SerializedName("openvideo")
        public String openvideo;
        @SerializedName("friends")
        public String friends;
        @SerializedName("articles")
        public String articles;
        @SerializedName("isset")
        public String isset;
        @SerializedName("type")
        public String type;
        @SerializedName("rtype")
        public String rtype;
        @SerializedName("otheraccount")
        public String otheraccount;
        @SerializedName("secretkey")
        public String secretkey;
        /**
         * A numeric JSON value here is read into the String as its text.
         */
        @SerializedName("restseconds")
        public String restseconds;
        @SerializedName("feedplan")
        public String feedplan;
        /**
         * As in LoginBean, the snake-case pet_ keys bind to camel-case fields only through these
         * annotations.
         */
        @SerializedName("pet_sex")
        public String petSex;
        @SerializedName("pet_birthday")
        public String petBirthday;
        @SerializedName("pet_age")
        public String petAge;
        @SerializedName("pet_race")
        public String petRace;
        @SerializedName("dwid")
        public String dwid;
        @SerializedName("deviceno")
        public String deviceno;
        @SerializedName("devicepw")
        public String devicepw;
        @SerializedName("termid")
        public String termid;
        @SerializedName("deType")
        public String deType;
        @SerializedName("ruletype")
        public String ruletype;
        @SerializedName("state")
        public String state;
        @SerializedName("email")
        public String email;
        @SerializedName("pet_nickname")
        public String petNickname;
        @SerializedName("incode")
        public String incode;
        @SerializedName("pid")
        public String pid;
    }
}
