/*
 * Runs the runtime-permission flow, through the PermissionsDispatcher helpers, before the video
 * activity starts an RTC session as audience or as broadcaster. If every permission is already
 * granted, each WithPermissionCheck method calls the activity's start method directly. If the
 * system says to explain, it shows the activity's rationale with a PermissionRequest; otherwise it
 * asks the system. The activity must forward its permission result here.
 * onRequestPermissionsResult matches the request code and then starts the session, reports a plain
 * denial or reports never-ask-again.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AgoraVideoActivityPermissionsDispatcher {

    /**
     * Codes 0 and 1 tell the two flows apart in onRequestPermissionsResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE = 0;

    private static final int REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST = 1;

    /**
     * Audience mode asks for audio and storage only; the broadcast set below adds CAMERA.
     */
    private static final String[] PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AgoraVideoActivityPermissionsDispatcher() {
    }

    static void requestPermissionsWhenStartRtcVideoAudienceWithPermissionCheck(AgoraVideoActivity target) {
        // hasSelfPermissions is true only if every listed permission is granted; one missing entry
        // moves the flow to the rationale check.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE)) {
            target.requestPermissionsWhenStartRtcVideoAudience();
        } else {
            // This branch requests nothing itself; the activity's rationale UI decides by calling
            // proceed or cancel on the object passed in.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE)) {
                target.showRationaleForRtcVideoAudience(new AgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE);
            }
        }
    }

    static void requestPermissionsWhenStartRtcVideoBroadcastWithPermissionCheck(AgoraVideoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST)) {
            target.requestPermissionsWhenStartRtcVideoBroadcast();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST)) {
                target.showRationaleForRtcVideoBroadcast(new AgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST);
            }
        }
    }

    /**
     * requestCode and grantResults come from the activity's system callback, so this must be
     * called from there to finish either flow.
     */
    static void onRequestPermissionsResult(AgoraVideoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE:
                // verifyPermissions needs every result granted, so denying only storage still
                // counts as a denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermissionsWhenStartRtcVideoAudience();
                } else {
                    // After a denial, a false rationale check means the system will not show the
                    // dialog again, so the never-ask-again callback runs instead of the plain
                    // denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE)) {
                        target.onRtcVideoAudienceNeverAskAgain();
                    } else {
                        target.onRtcVideoAudienceDenied();
                    }
                }
                break;
            case REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermissionsWhenStartRtcVideoBroadcast();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST)) {
                        target.onRtcVideoBroadcastNeverAskAgain();
                    } else {
                        target.onRtcVideoBroadcastDenied();
                    }
                }
                break;
            // Codes from other requests the activity makes fall through here untouched.
            default:
                break;
        }
    }

    /**
     * Handed to the activity's rationale UI. It holds the activity weakly so a dialog that
     * outlives the activity does not keep it in memory.
     */
    private static final class AgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest implements PermissionRequest {
        private final WeakReference<AgoraVideoActivity> weakTarget;

        private AgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest(AgoraVideoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AgoraVideoActivity target = weakTarget.get();
            // If the activity has been collected, proceed does nothing and no request is sent.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE);
        }

        @Override
        public void cancel() {
            AgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling the rationale is reported as a plain denial, never as never-ask-again.
            target.onRtcVideoAudienceDenied();
        }
    }

    /**
     * Same as the audience request but with the broadcast permission set and request code.
     */
    private static final class AgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest implements PermissionRequest {
        private final WeakReference<AgoraVideoActivity> weakTarget;

        private AgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest(AgoraVideoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST);
        }

        @Override
        public void cancel() {
            AgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            target.onRtcVideoBroadcastDenied();
        }
    }
}
