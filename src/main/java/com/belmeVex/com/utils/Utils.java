package com.belmeVex.com.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * App-wide helpers for the logged-in user and Base64 text. Not to be confused with blankj's
 * com.blankj.utilcode.util.Utils, which VamApplication initialises.
 */
public class Utils {

    private static final String TAG = Utils.class.getName();

    /**
     * MMKV key of the login reply. Every login, sign-up, password and profile presenter writes
     * the whole LoginBean there as JSON through the default MMKV store.
     */
    private static final String KEY_LOGIN_USER = "user";

    private Utils() {
    }

    /**
     * The LoginBean last stored under "user", parsed again on every call so a write made by a
     * presenter is seen at once. Null when nothing is stored (logged out or never logged in) or
     * when the stored text is not a LoginBean. A non-null result can still have a null data
     * field, so callers check data and data.mid themselves.
     */
    public static LoginBean getLoginNews() {
        String userJson = MMKVHelper.getInstance().getDefault().decodeString(KEY_LOGIN_USER);
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        try {
            return new Gson().fromJson(userJson, LoginBean.class);
        } catch (JsonParseException e) {
            Log.e(TAG, "getLoginNews, stored user is not a login bean: " + e.getMessage());
            return null;
        }
    }

    /**
     * Decodes Base64 text (as scanned from a device QR code) to a String using the platform
     * default charset, the inverse of Code64Activity.getBase64. Line breaks in the input are
     * accepted. Null gives "", and so does text that is not valid Base64, so the caller binds
     * nothing rather than crashing on a bad scan.
     */
    public static String getFromBase64(String str) {
        if (str == null) {
            return "";
        }
        try {
            byte[] bytes = Base64.decode(str.trim(), Base64.DEFAULT);
            return new String(bytes);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getFromBase64, not Base64: " + e.getMessage());
            return "";
        }
    }
}
