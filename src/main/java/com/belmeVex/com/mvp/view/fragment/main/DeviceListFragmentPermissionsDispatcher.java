/*
 * Starts QR scanning only when the camera permission is held. When it is not, it asks through the
 * fragment with its own request code. The fragment must forward its permission results to
 * onRequestPermissionsResult, which starts the scan on a grant or calls the denied or
 * never-ask-again handler.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * 扫码权限分发辅助类
 */
final class DeviceListFragmentPermissionsDispatcher {
    /**
     * Results carrying any other code are ignored, so this value must not clash with other request
     * codes the fragment uses.
     */
    private static final int REQUEST_STARTQRSCAN = 3;
    private static final String[] PERMISSION_STARTQRSCAN = new String[]{"android.permission.CAMERA"};

    private DeviceListFragmentPermissionsDispatcher() {
    }

    /**
     * 扫码前确保已授予相机权限
     */
    static void startQRScanWithPermissionCheck(DeviceListFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTQRSCAN)) {
            target.startQRScan();
            return;
        }
        // The fragment makes the request so that the result is delivered to the fragment's own
        // onRequestPermissionsResult.
        target.requestPermissions(PERMISSION_STARTQRSCAN, REQUEST_STARTQRSCAN);
    }

    /**
     * 处理相机权限申请结果
     */
    static void onRequestPermissionsResult(DeviceListFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STARTQRSCAN) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startQRScan();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTQRSCAN)) {
            target.onCameraNeverAskAgain();
        } else {
            target.onCameraDenied();
        }
    }
}
