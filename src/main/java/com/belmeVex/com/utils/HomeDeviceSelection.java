/*
 * Picks devices out of lists. `selectOwned` scans owned devices in list order and returns the
 * first usable one, meaning it has both a device number and a type. It returns the first usable
 * device whose number matches, or, when no number is given and fallback is allowed, the first
 * usable device at all. `ownedDetail` finds a detail record by exact device number. A null list
 * yields null in both.
 */
package com.belmeVex.com.utils;

import com.belmeVex.com.mvp.model.OwnedDeviceListModel;
import com.belmeVex.com.mvp.model.meijiadevice.CheckModel;

import java.util.List;

public final class HomeDeviceSelection {

    private HomeDeviceSelection() {
    }

    public static OwnedDeviceListModel.OwnedDevice selectOwned(List<OwnedDeviceListModel.OwnedDevice> devices,
                                                               String selectedDeviceNo) {
        // The short form always allows the fallback, so an empty or null number selects the first
        // usable device.
        return selectOwned(devices, selectedDeviceNo, true);
    }

    public static OwnedDeviceListModel.OwnedDevice selectOwned(List<OwnedDeviceListModel.OwnedDevice> devices,
                                                               String selectedDeviceNo,
                                                               boolean fallbackToFirstValid) {
        if (devices == null) {
            return null;
        }

        boolean unspecified = selectedDeviceNo == null || selectedDeviceNo.isEmpty();
        // With no number and no fallback, nothing can match, so the scan is skipped.
        if (unspecified && !fallbackToFirstValid) {
            return null;
        }
        for (OwnedDeviceListModel.OwnedDevice device : devices) {
            // Entries lacking a number or a type are never returned, not even as the fallback.
            if (device == null || empty(device.getDeviceNo()) || empty(device.getDeviceType())) {
                continue;
            }
            // Example: with "A2" requested, a list whose only "A2" entry has an empty type returns
            // null.
            if (unspecified || selectedDeviceNo.equals(device.getDeviceNo())) {
                return device;
            }
        }
        return null;
    }

    public static CheckModel.DataBean ownedDetail(List<CheckModel.DataBean> devices, String deviceNo) {
        if (devices == null || empty(deviceNo)) {
            return null;
        }
        for (CheckModel.DataBean device : devices) {
            // Unlike `selectOwned`, entries here are only checked for null; a matching record is
            // returned even if its other fields are empty.
            if (device != null && deviceNo.equals(device.getDeviceNo())) {
                return device;
            }
        }
        return null;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
