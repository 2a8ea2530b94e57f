// Stand-in for Agora RTC 4.x's VideoEncoderConfiguration (the served AAR needs native
// libraries): the video the engine sends, kept by the stand-in engine.
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    /** Lets the engine choose the bitrate for the resolution and frame rate. */
    public static final int STANDARD_BITRATE = 0;

    public static final VideoDimensions VD_320x240 = new VideoDimensions(320, 240);
    public static final VideoDimensions VD_480x360 = new VideoDimensions(480, 360);
    public static final VideoDimensions VD_640x360 = new VideoDimensions(640, 360);
    public static final VideoDimensions VD_640x480 = new VideoDimensions(640, 480);
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    /**
     * Only 7 fps is offered; the SDK's FRAME_RATE also has 1, 10, 15, 24, 30 and 60.
     */
    public enum FRAME_RATE {
        FRAME_RATE_FPS_7(7);

        private final int value;

        FRAME_RATE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Only fixed landscape exists; the SDK also has adaptive and fixed portrait modes.
     */
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_LANDSCAPE
    }

    public enum MIRROR_MODE_TYPE {
        MIRROR_MODE_AUTO
    }

    public VideoDimensions dimensions;
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public MIRROR_MODE_TYPE mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate == null ? 0 : frameRate.getValue();
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
