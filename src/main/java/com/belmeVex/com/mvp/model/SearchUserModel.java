package com.belmeVex.com.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the user search used before sharing a device: one account under "data", or no "data"
 * key when nobody matches, in which case getData returns null.
 */
public class SearchUserModel extends Base {

    @SerializedName("data")
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * The account found. Every value is a String and stays null when its key is missing.
     */
    public static class UserData implements Serializable {

        @SerializedName("mid")
        private String mid;
        @SerializedName("accountnumber")
        private String accountnumber;
        @SerializedName(value = "nickname", alternate = {"nickName"})
        private String nickname;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public void setAccountnumber(String accountnumber) {
            this.accountnumber = accountnumber;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            return "UserData{" +
                    "mid='" + mid + '\'' +
                    ", accountnumber='" + accountnumber + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
