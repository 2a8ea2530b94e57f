/*
 * Holds validated voice, speed, pitch and volume values and writes them under the keys per, spd,
 * pit and vol. fromJson reads those same keys, so toJson output round-trips to equal values.
 * Voices are limited to a fixed list of ids.
 */
package com.belmeVex.com.utils.tts;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Voice, speed, pitch and volume parameters for Lingxi TTS requests. */
public final class LingxiTtsSettings {
    public static final int MAX_VOLUME = 9;

    /**
     * The accepted voice ids; voiceIndex, voiceAt and voiceCount expose this order.
     */
    private static final int[] VOICES = {
            0, 1, 3, 4, 5003, 5118, 106, 103, 110, 111, 6, 4003, 4115, 4119,
            4105, 4117, 4100, 4103, 4144, 4278, 4143, 4140, 4129, 4149,
            4254, 4206, 4226
    };

    public static final LingxiTtsSettings DEFAULT = new LingxiTtsSettings(0, 5, 5, 5);

    public final int voice;
    public final int speed;
    public final int pitch;
    public final int volume;

    /**
     * Voice must be in VOICES, speed and pitch in 0..15, and volume in 0..MAX_VOLUME. Otherwise
     * the constructor throws, so every instance holds valid values.
     */
    public LingxiTtsSettings(int voice, int speed, int pitch, int volume) {
        if (voiceIndex(voice) < 0 || speed < 0 || speed > 15 || pitch < 0 || pitch > 15
                || volume < 0 || volume > MAX_VOLUME) {
            throw new IllegalArgumentException("Invalid TTS settings");
        }
        this.voice = voice;
        this.speed = speed;
        this.pitch = pitch;
        this.volume = volume;
    }

    public static int voiceIndex(int voiceId) {
        // A linear search that returns the position in the list, or -1 when the id is not listed.
        for (int i = 0; i < VOICES.length; i++) {
            if (VOICES[i] == voiceId) return i;
        }
        return -1;
    }

    /**
     * An index outside 0..voiceCount()-1 throws ArrayIndexOutOfBoundsException.
     */
    public static int voiceAt(int index) { return VOICES[index]; }
    public static int voiceCount() { return VOICES.length; }

    public void writeTo(JsonObject object) {
        object.addProperty("per", voice);
        object.addProperty("spd", speed);
        object.addProperty("pit", pitch);
        object.addProperty("vol", volume);
    }

    public String toJson() {
        JsonObject object = new JsonObject();
        writeTo(object);
        return object.toString();
    }

    public static LingxiTtsSettings fromJson(String json) {
        // Null or empty input falls back to DEFAULT instead of throwing, and so does any runtime
        // failure below, such as malformed JSON, a missing key or an out-of-range value.
        if (json == null || json.isEmpty()) return DEFAULT;
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            return new LingxiTtsSettings(object.get("per").getAsInt(), object.get("spd").getAsInt(),
                    object.get("pit").getAsInt(), object.get("vol").getAsInt());
        } catch (RuntimeException ignored) {
            return DEFAULT;
        }
    }
}
