/*
 * Looks up the current device's connection credentials in MMKV. The user JSON in the default store
 * yields a mid, which selects a per-user store holding the device uid, password, id and number. A
 * missing or unparsable value at any of these steps is logged and gives null, so callers must
 * check the result.
 */
package com.belmeVex.com.tutk.playback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belmeVex.com.datastore.mmkv.MMKVHelper;
import com.belmeVex.com.mvp.model.LoginBean;

public final class PlaybackDeviceCredentialResolver {

    private PlaybackDeviceCredentialResolver() {

    }

    public static PlaybackDeviceCredentials resolveCurrentDevice() {
        String userJson = MMKVHelper.getInstance().getDefault().decodeString("user", "");
        if (TextUtils.isEmpty(userJson)) {
            PlaybackLog.e("[SESSION]", "ERR_DEVICE_INFO_MISSING user missing");
            return null;
        }
        LoginBean loginBean;
        try {
            loginBean = new Gson().fromJson(userJson, LoginBean.class);
        } catch (Exception ex) {
            PlaybackLog.e("[SESSION]", "ERR_DEVICE_INFO_MISSING user parse failed", ex);
            return null;
        }
        // A null or empty value anywhere in the chain from the bean through data to mid ends the
        // lookup, because mid names the per-user store.
        if (loginBean == null || loginBean.data == null || TextUtils.isEmpty(loginBean.data.mid)) {
            PlaybackLog.e("[SESSION]", "ERR_DEVICE_INFO_MISSING mid missing");
            return null;
        }
        String mid = loginBean.data.mid;
        String uid = MMKVHelper.getInstance().getUserDefault(mid).decodeString("mid_devicetutkuid", "");
        String password = MMKVHelper.getInstance().getUserDefault(mid).decodeString("mid_devicetutkpwd", "");
        String deviceId = MMKVHelper.getInstance().getUserDefault(mid).decodeString("mid_deviceid", "");
        String deviceNo = MMKVHelper.getInstance().getUserDefault(mid).decodeString("mid_deviceno", "");
        String selectedDeviceNo = MMKVHelper.getInstance().getDefault().decodeString("SELECTED_DEVICE_NO", "");
        // A stored device that differs from the selected one is only logged; the stored
        // credentials are still returned.
        if (!TextUtils.isEmpty(selectedDeviceNo)
                && !TextUtils.isEmpty(deviceNo)
                && !selectedDeviceNo.equals(deviceNo)) {
            PlaybackLog.w("[SESSION]", "WARN_DEVICE_CREDENTIAL_SELECTED_MISMATCH selectedDeviceNo="
                    + selectedDeviceNo + " credentialDeviceNo=" + deviceNo);
        }
        // Only uid and password are required; deviceId and deviceNo may come back as empty
        // strings.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password)) {
            PlaybackLog.e("[SESSION]", "ERR_DEVICE_INFO_MISSING uid/password MMKV missing");
            return null;
        }
        return new PlaybackDeviceCredentials(uid, password, deviceId, deviceNo, mid);
    }
}
