package com.belmeVex.com.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Runtime permission requests with one listener per request. A screen calls requestByGroupName
 * or requestByPermissionName, and forwards its own onRequestPermissionsResult for the same
 * request code to onRequestPermissionsResult here; the listener then hears exactly one of:
 * <ul>
 * <li>onPermissionsOwned: everything was already granted, no dialog was shown;</li>
 * <li>onPermissionsSucceed: the user granted everything asked;</li>
 * <li>onPermissionsDenied: something was refused, and asking again will show the dialog;</li>
 * <li>onPermissionsForbidden: something was refused with "don't ask again" (or the system stopped
 * asking), so only the app's settings page can grant it.</li>
 * </ul>
 */
public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getName();

    private static final String GROUP_CAMERA = "android.permission-group.CAMERA";
    private static final String GROUP_MICROPHONE = "android.permission-group.MICROPHONE";
    private static final String GROUP_STORAGE = "android.permission-group.STORAGE";

    private PermissionUtil() {
    }

    /**
     * Requests every permission of the named groups ("android.permission-group.CAMERA",
     * "...MICROPHONE", "...STORAGE"). An entry that is not one of these groups is taken as a
     * permission name itself, so permission names can be passed here too.
     */
    public static void requestByGroupName(Activity activity, String[] groupNames, int requestCode,
                                          OnPermissionsListener listener) {
        Set<String> permissions = new LinkedHashSet<>();
        if (groupNames != null) {
            for (String name : groupNames) {
                addGroupPermissions(permissions, name);
            }
        }
        request(activity, permissions.toArray(new String[0]), requestCode, listener);
    }

    /**
     * Requests the named permissions, e.g. the ones a listener was told were denied.
     */
    public static void requestByPermissionName(Activity activity, String[] permissionNames, int requestCode,
                                               OnPermissionsListener listener) {
        Set<String> permissions = new LinkedHashSet<>();
        if (permissionNames != null) {
            for (String name : permissionNames) {
                if (name != null && !name.isEmpty()) {
                    permissions.add(name);
                }
            }
        }
        request(activity, permissions.toArray(new String[0]), requestCode, listener);
    }

    /**
     * Sorts the system's answer into the listener's callbacks. Refused permissions for which
     * shouldShowRequestPermissionRationale is false are "forbidden"; when forbiddenAsDenied is
     * true they are reported through onPermissionsDenied like any other refusal instead. The list
     * passed to the listener holds the refused permission names. Empty arrays mean the request was
     * interrupted (the system cancels it, e.g. on a configuration change): nothing is reported,
     * and the screen asks again when it needs to.
     */
    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults,
                                                  OnPermissionsListener listener, boolean forbiddenAsDenied) {
        if (listener == null) {
            return;
        }
        if (permissions == null || grantResults == null || permissions.length == 0 || grantResults.length == 0) {
            Log.w(TAG, "onRequestPermissionsResult, request was cancelled");
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> forbidden = new ArrayList<>();
        int count = Math.min(permissions.length, grantResults.length);
        for (int i = 0; i < count; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            if (!forbiddenAsDenied && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                forbidden.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!forbidden.isEmpty()) {
            // Forbidden wins: asking again would not show a dialog for those.
            forbidden.addAll(denied);
            listener.onPermissionsForbidden(permissions, grantResults, forbidden);
        } else if (!denied.isEmpty()) {
            listener.onPermissionsDenied(permissions, grantResults, denied);
        } else {
            listener.onPermissionsSucceed();
        }
    }

    private static void request(Activity activity, String[] permissions, int requestCode,
                                OnPermissionsListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isRequestable(activity, permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionsOwned();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    private static void addGroupPermissions(Set<String> permissions, String name) {
        if (name == null || name.isEmpty()) {
            return;
        }
        switch (name) {
            case GROUP_CAMERA:
                permissions.add(Manifest.permission.CAMERA);
                break;
            case GROUP_MICROPHONE:
                permissions.add(Manifest.permission.RECORD_AUDIO);
                break;
            case GROUP_STORAGE:
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                permissions.add(name);
                break;
        }
    }

    /**
     * From Android 13, an app targeting 13 or later is never granted the old storage permissions
     * (the request is refused without a dialog). The app keeps its files in its own folders (see
     * TutkPath), which need no permission, so those are skipped there instead of being reported
     * as forbidden.
     */
    private static boolean isRequestable(Activity activity, String permission) {
        boolean legacyStorage = Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
        if (!legacyStorage) {
            return true;
        }
        int targetSdk = activity.getApplicationInfo().targetSdkVersion;
        return !(Build.VERSION.SDK_INT >= 33 && targetSdk >= 33);
    }

    public interface OnPermissionsListener {
        /**
         * Everything asked was already granted; no dialog was shown.
         */
        void onPermissionsOwned();

        /**
         * At least one permission can no longer be asked for. pmList holds every refused one.
         */
        void onPermissionsForbidden(String[] permissions, int[] grantResults, ArrayList<String> pmList);

        /**
         * At least one permission was refused and can be asked for again. pmList holds them.
         */
        void onPermissionsDenied(String[] permissions, int[] grantResults, ArrayList<String> pmList);

        /**
         * The user granted everything asked.
         */
        void onPermissionsSucceed();
    }
}
