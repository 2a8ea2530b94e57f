// Stand-in for Pictor's CaptureStrategy (com.zdww.pictor; an image picker that is not served):
// where a photo taken from the picker goes (the public Pictures folder or the app's own) and the
// FileProvider authority through which the camera app is given the file.
package com.zdww.pictor.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
