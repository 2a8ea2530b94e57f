/*
 * Runs DeviceFragment.startQRScan only when camera permission is held, requesting it first if
 * needed. The fragment must forward its onRequestPermissionsResult here, which runs the scan if
 * the request was granted. Otherwise it calls one of the fragment's two denial handlers.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class DeviceFragmentPermissionsDispatcher {

  /**
   * Request code that links the permission request to its result.
   */
  private static final int REQUEST_STARTQRSCAN = 2;

  private static final String[] PERMISSION_STARTQRSCAN = new String[]{"android.permission.CAMERA"};

  private DeviceFragmentPermissionsDispatcher() {
  }

  static void startQRScanWithPermissionCheck(DeviceFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTQRSCAN)) {
      target.startQRScan();
    } else {
      // The result arrives in the fragment's onRequestPermissionsResult with code 2, which must be
      // passed on here.
      target.requestPermissions(PERMISSION_STARTQRSCAN, REQUEST_STARTQRSCAN);
    }
  }

  static void onRequestPermissionsResult(DeviceFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTQRSCAN:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startQRScan();
        } else {
          // When no rationale should be shown after a refusal, the user chose not to be asked
          // again, so a separate handler runs.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSION_STARTQRSCAN)) {
            target.onCameraNeverAskAgain();
          } else {
            target.onCameraDenied();
          }
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
