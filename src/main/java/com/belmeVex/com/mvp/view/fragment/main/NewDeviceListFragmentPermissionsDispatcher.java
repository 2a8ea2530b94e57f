/*
 * Starts a QR scan only once camera permission is held. startQRScanWithPermissionCheck either
 * calls startQRScan right away or requests the permission under code 6. The fragment must forward
 * its permission result to onRequestPermissionsResult, which starts the scan when the permission
 * is granted and otherwise reports the denial.
 */
package com.belmeVex.com.mvp.view.fragment.main;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class NewDeviceListFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_STARTQRSCAN = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_STARTQRSCAN = 6;

  private NewDeviceListFragmentPermissionsDispatcher() {
  }

  static void startQRScanWithPermissionCheck(NewDeviceListFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_STARTQRSCAN)) {
      target.startQRScan();
    } else {
      target.requestPermissions(PERMISSION_STARTQRSCAN, REQUEST_STARTQRSCAN);
    }
  }

  static void onRequestPermissionsResult(NewDeviceListFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTQRSCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startQRScan();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the permanent-denial callback runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTQRSCAN)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      default:
      // Request codes other than the scan's are ignored.
      break;
    }
  }
}
