// Stand-in for Agora RTC 4.x's Constants (the served AAR needs native libraries): the video
// source a local-video statistics report is about.
package io.agora.rtc2;

public class Constants {
    public enum VideoSourceType {
        VIDEO_SOURCE_CAMERA_PRIMARY
    }
}
