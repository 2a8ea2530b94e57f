/*
 * Holds a fisheye lens circle (center and radius in pixels) measured against one of three fixed
 * frame sizes. Every path in, whether a constructor, parse or fromJson, ends in the same range
 * check, so each instance has passed it. When no frame size is given, the closest one is picked by
 * a fit score and automaticReference records that. toJson and normalized export the values.
 */
package com.belmeVex.com.utils.video;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class FisheyeCalibration {

    /**
     * These are the only accepted reference sizes, width then height. referenceIndex returns an
     * index into this array, and parse accepts one.
     */
    private static final int[][] REFERENCES = {{1280, 720}, {1920, 1080}, {2560, 1440}};

    public final int centerX;
    public final int centerY;
    public final int radius;
    public final int referenceWidth;
    public final int referenceHeight;
    public final boolean automaticReference;

    public FisheyeCalibration(int centerX, int centerY, int radius) {
        this(centerX, centerY, radius, inferReference(centerX, centerY, radius));
    }

    private FisheyeCalibration(int centerX, int centerY, int radius, int[] reference) {
        this(centerX, centerY, radius, reference[0], reference[1], true);
    }

    public FisheyeCalibration(int centerX, int centerY, int radius, int referenceWidth, int referenceHeight) {
        this(centerX, centerY, radius, referenceWidth, referenceHeight, false);
    }

    private FisheyeCalibration(
            int centerX,
            int centerY,
            int radius,
            int referenceWidth,
            int referenceHeight,
            boolean automaticReference) {
        // The size must be one of REFERENCES, the center must lie inside it, and the radius must
        // be positive and no larger than the shorter side. For example, (640, 360, 720) passes at
        // 1280x720 while (640, 360, 721) throws.
        if (referenceIndex(referenceWidth, referenceHeight) < 0 || centerX < 0 || centerY < 0 || radius <= 0
                || centerX >= referenceWidth || centerY >= referenceHeight || radius > Math.min(referenceWidth, referenceHeight)) {
            throw new IllegalArgumentException("Invalid fisheye calibration");
        }
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.referenceWidth = referenceWidth;
        this.referenceHeight = referenceHeight;
        this.automaticReference = automaticReference;
    }

    public static FisheyeCalibration parse(String x, String y, String radius) {
        return new FisheyeCalibration(integer(x), integer(y), integer(radius));
    }

    public static FisheyeCalibration parse(String x, String y, String radius, int referenceIndex) {
        // A negative index means no reference was chosen, so the frame size is inferred as in the
        // three-argument parse.
        if (referenceIndex < 0) return parse(x, y, radius);
        if (referenceIndex >= REFERENCES.length) throw new IllegalArgumentException("Unknown reference");
        int[] reference = REFERENCES[referenceIndex];
        return new FisheyeCalibration(integer(x), integer(y), integer(radius), reference[0], reference[1]);
    }

    public static int referenceIndex(int width, int height) {
        for (int i = 0; i < REFERENCES.length; ++i) {
            if (REFERENCES[i][0] == width && REFERENCES[i][1] == height) return i;
        }
        return -1;
    }

    /**
     * Scores each size by how far the center sits from that frame's middle and how far the radius
     * is from half its height, each scaled to -1..1, with the radius term weighted by a quarter.
     * For 640,360,360 the scores are 0 at 1280x720, 0.25 at 1920x1080 and 0.5625 at 2560x1440, so
     * 1280x720 wins. Sizes that cannot contain the point are skipped.
     */
    private static int[] inferReference(int x, int y, int radius) {
        int[] best = null;
        double bestError = Double.POSITIVE_INFINITY;
        for (int[] reference : REFERENCES) {
            int width = reference[0];
            int height = reference[1];
            if (x < 0 || y < 0 || x >= width || y >= height || radius <= 0 || radius > height) continue;
            double normalizedX = 2d * x / width - 1d;
            double normalizedY = 2d * y / height - 1d;
            double normalizedRadius = 2d * radius / height - 1d;
            double error = normalizedX * normalizedX + normalizedY * normalizedY
                    + 0.25d * normalizedRadius * normalizedRadius;
            if (error < bestError) {
                bestError = error;
                best = reference;
            }
        }
        // Reject when even the closest reference frame fits too poorly.
        if (best == null || bestError > 0.75d) {
            throw new IllegalArgumentException("Cannot infer reference frame; choose it explicitly");
        }
        return best;
    }

    private static int integer(String value) {
        // Only one to ten digits are accepted after trimming, so signs and decimals are refused.
        // Ten-digit values above the int range make parseInt throw NumberFormatException, which is
        // also an IllegalArgumentException.
        if (value == null || !value.trim().matches("[0-9]{1,10}")) throw new IllegalArgumentException("Expected integer");
        return Integer.parseInt(value.trim());
    }

    public float[] normalized() {
        // The center comes out as fractions of width and height and the radius as a fraction of
        // the shorter side. For example, 960,540,540 at 1920x1080 gives 0.5, 0.5, 0.5.
        return new float[]{(float) centerX / referenceWidth, (float) centerY / referenceHeight,
            (float) radius / Math.min(referenceWidth, referenceHeight)};
    }

    public String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("center_x", centerX);
        json.addProperty("center_y", centerY);
        json.addProperty("radius", radius);
        json.addProperty("reference_width", referenceWidth);
        json.addProperty("reference_height", referenceHeight);
        json.addProperty("reference_auto", automaticReference);
        return json.toString();
    }

    public static FisheyeCalibration fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            // A record with neither reference field is inferred again and comes back marked
            // automatic. A record with only one of them fails on the null lookup and yields null.
            if (!object.has("reference_width") && !object.has("reference_height")) {
                return parse(object.get("center_x").getAsString(),
                        object.get("center_y").getAsString(),
                        object.get("radius").getAsString());
            }
            // The stored flag is passed through, so reloading keeps whether the reference was
            // inferred. A missing reference_auto reads as false.
            return new FisheyeCalibration(integer(object.get("center_x").getAsString()),
                    integer(object.get("center_y").getAsString()),
                    integer(object.get("radius").getAsString()),
                    integer(object.get("reference_width").getAsString()),
                    integer(object.get("reference_height").getAsString()),
                    object.has("reference_auto") && object.get("reference_auto").getAsBoolean());
        } catch (RuntimeException invalid) {
            // Malformed JSON, a missing field or a failed range check all end here, so callers get
            // null instead of an exception.
            return null;
        }
    }
}
