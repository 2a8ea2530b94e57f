/*
 * Gson target whose data key holds one DataDTO of public String fields, each bound to a single
 * JSON key. Because every value is a String, a JSON number or boolean under any key is read as its
 * text, and writing the object back emits quoted strings. Both the outer class and DataDTO
 * implement Serializable, and DataDTO holds only Strings. Only toString adds behavior.
 */
package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean extends Base implements Serializable {

    /**
     * Public and mutable; null when the JSON has no data key or sends it as null.
     */
    @SerializedName("data")
    public DataDTO data;

    /**
     * No field has an initializer, so any key the payload omits stays null. The same field set is
     * declared again in LoginsBean.DataDTO, so a field added here is not added there.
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
        public String sipno ;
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
         * Kept as a String like every field here: a JSON number such as 30 arrives as "30", so any
         * arithmetic must parse it first.
         */
        @SerializedName("restseconds")
        public String restseconds ;
        @SerializedName("feedplan")
        public String feedplan;
        /**
         * The pet_ keys are snake case while the Java names are camel case, so only these
         * annotation values bind them; renaming the field is harmless, but changing the annotation
         * value stops the key from being read.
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
        /**
         * The key keeps its mixed case exactly; Gson matches key names case-sensitively, so detype
         * or de_type would be ignored.
         */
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
        public String incode ;
        @SerializedName("pid")
        public String pid ;

        /**
         * Builds one line listing all 42 fields in declaration order, each single-quoted. An unset
         * field prints as 'null', which looks the same as the literal string null.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "mid='" + mid + '\'' +
                    ", accountnumber='" + accountnumber + '\'' +
                    ", phone='" + phone + '\'' +
                    ", password='" + password + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", address='" + address + '\'' +
                    ", signature='" + signature + '\'' +
                    ", headportrait='" + headportrait + '\'' +
                    ", sipno='" + sipno + '\'' +
                    ", sippw='" + sippw + '\'' +
                    ", nowcity='" + nowcity + '\'' +
                    ", opttime='" + opttime + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", time='" + time + '\'' +
                    ", sessionkey='" + sessionkey + '\'' +
                    ", isfriend='" + isfriend + '\'' +
                    ", openvideo='" + openvideo + '\'' +
                    ", friends='" + friends + '\'' +
                    ", articles='" + articles + '\'' +
                    ", isset='" + isset + '\'' +
                    ", type='" + type + '\'' +
                    ", rtype='" + rtype + '\'' +
                    ", otheraccount='" + otheraccount + '\'' +
                    ", secretkey='" + secretkey + '\'' +
                    ", restseconds='" + restseconds + '\'' +
                    ", feedplan='" + feedplan + '\'' +
                    ", petSex='" + petSex + '\'' +
                    ", petBirthday='" + petBirthday + '\'' +
                    ", petAge='" + petAge + '\'' +
                    ", petRace='" + petRace + '\'' +
                    ", dwid='" + dwid + '\'' +
                    ", deviceno='" + deviceno + '\'' +
                    ", devicepw='" + devicepw + '\'' +
                    ", termid='" + termid + '\'' +
                    ", deType='" + deType + '\'' +
                    ", ruletype='" + ruletype + '\'' +
                    ", state='" + state + '\'' +
                    ", email='" + email + '\'' +
                    ", petNickname='" + petNickname + '\'' +
                    ", incode='" + incode + '\'' +
                    ", pid='" + pid + '\'' +
                    '}';
        }
    }
}
