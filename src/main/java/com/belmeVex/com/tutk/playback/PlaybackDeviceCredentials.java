/*
 * Immutable holder of one device's connection credentials plus the owning mid; the package-private
 * constructor leaves creation to code in this package, such as the resolver.
 */
package com.belmeVex.com.tutk.playback;

public class PlaybackDeviceCredentials {
    public final String uid;
    public final String password;
    public final String deviceId;
    public final String deviceNo;
    public final String mid;

    PlaybackDeviceCredentials(String uid, String password, String deviceId, String deviceNo, String mid) {
        this.uid = uid;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceNo = deviceNo;
        this.mid = mid;
    }
}
