/*
 * Puts the two ways of starting RTC video in NewAgoraVideoActivity behind runtime permissions:
 * audience needs microphone and storage, and broadcast needs the camera as well. Each entry point
 * calls the target method at once when all its permissions are granted. Otherwise it shows the
 * activity's rationale or asks the system directly. The system's answer has to be forwarded by the
 * activity to onRequestPermissionsResult, which matches request codes 4 and 5 and then runs the
 * target method or reports a denial or never-ask-again. Rationale requests hold the activity only
 * through a weak reference.
 */
package com.belmeVex.com.mvp.view.activity.agora;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class NewAgoraVideoActivityPermissionsDispatcher {
    private static final String[] PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request codes tie a system answer to its permission set, so 4 and 5 must stay distinct from
     * each other and from any other request code the activity uses.
     */
    private static final int REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE = 4;

    private static final String[] PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST = 5;

    private NewAgoraVideoActivityPermissionsDispatcher() {
    }

    static void requestPermissionsWhenStartRtcVideoAudienceWithPermissionCheck(NewAgoraVideoActivity target) {
        // The direct path is taken only when the whole array is granted; a single missing
        // permission leads to the request path.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE)) {
            target.requestPermissionsWhenStartRtcVideoAudience();
        } else {
            // When the system says a rationale should be shown, the activity's rationale UI gets a
            // PermissionRequest it can use to continue or cancel the flow.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE)) {
                target.showRationaleForRtcVideoAudience(new NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE);
            }
        }
    }

    static void requestPermissionsWhenStartRtcVideoBroadcastWithPermissionCheck(NewAgoraVideoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST)) {
            target.requestPermissionsWhenStartRtcVideoBroadcast();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST)) {
                target.showRationaleForRtcVideoBroadcast(new NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST);
            }
        }
    }

    /**
     * Must be called from the activity's own permission-result callback; any request code other
     * than 4 or 5 is ignored.
     */
    static void onRequestPermissionsResult(NewAgoraVideoActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermissionsWhenStartRtcVideoAudience();
                } else {
                    // A denial with no rationale left to show is treated as never-ask-again, and
                    // any other denial as a plain denial.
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
            default:
                break;
        }
    }

    /**
     * Handed to the rationale UI; both methods do nothing once the activity has been collected.
     */
    private static final class NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest implements PermissionRequest {
        private final WeakReference<NewAgoraVideoActivity> weakTarget;

        private NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoAudiencePermissionRequest(NewAgoraVideoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewAgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding sends the same request with code 4, so the answer reaches the audience
            // case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOAUDIENCE);
        }

        @Override
        public void cancel() {
            NewAgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            // Cancelling from the rationale counts as a plain denial, not as never-ask-again.
            target.onRtcVideoAudienceDenied();
        }
    }

    /**
     * Same as the audience request, but with the broadcast permissions and code 5.
     */
    private static final class NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest implements PermissionRequest {
        private final WeakReference<NewAgoraVideoActivity> weakTarget;

        private NewAgoraVideoActivityRequestPermissionsWhenStartRtcVideoBroadcastPermissionRequest(NewAgoraVideoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewAgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST, REQUEST_REQUESTPERMISSIONSWHENSTARTRTCVIDEOBROADCAST);
        }

        @Override
        public void cancel() {
            NewAgoraVideoActivity target = weakTarget.get();
            if (target == null) return;
            target.onRtcVideoBroadcastDenied();
        }
    }
}
