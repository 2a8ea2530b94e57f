// Stand-in for Agora RTC 4.x's CameraCapturerConfiguration (the served AAR needs native
// libraries): which camera the engine captures with and in what format.
package io.agora.rtc2.video;

public class CameraCapturerConfiguration {
    public enum CAMERA_DIRECTION {
        CAMERA_FRONT
    }

    public static class CaptureFormat {
        public int width;
        public int height;
        public int fps;

        public CaptureFormat(int width, int height, int fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
        }
    }

    public CAMERA_DIRECTION cameraDirection;
    public CaptureFormat captureFormat;

    public CameraCapturerConfiguration(CAMERA_DIRECTION cameraDirection, CaptureFormat captureFormat) {
        this.cameraDirection = cameraDirection;
        this.captureFormat = captureFormat;
    }
}
