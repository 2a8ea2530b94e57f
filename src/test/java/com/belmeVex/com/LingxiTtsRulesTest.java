package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.belmeVex.com.utils.tts.LingxiTtsProtocol;
import com.belmeVex.com.utils.tts.LingxiTtsProtocol.Validation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The LINGXI_TTS requests the live video's TTS dialog sends and reads, and the MQTT client holder. */
@RunWith(RobolectricTestRunner.class)
public class LingxiTtsRulesTest {

    @Test
    public void textIsCheckedByCharactersAndBytes() {
        assertEquals(Validation.EMPTY, LingxiTtsProtocol.validate(" \n"));
        assertEquals(Validation.OK, LingxiTtsProtocol.validate("喵".repeat(60)));
        assertEquals(Validation.TOO_LONG, LingxiTtsProtocol.validate("a".repeat(61)));
        assertEquals(Validation.INVALID_CHARACTER, LingxiTtsProtocol.validate("a\u0007"));
        assertEquals(Validation.INVALID_CHARACTER, LingxiTtsProtocol.validate("a\uD83D"));
        assertEquals(Validation.OK, LingxiTtsProtocol.validate("\uD83D\uDC31"));
        assertEquals(32, LingxiTtsProtocol.newRequestId().length());
    }

    @Test
    public void requestsAreJsonAndRepliesAreParsed() {
        JsonObject start = JsonParser.parseString(new String(LingxiTtsProtocol.start("r1", "Hi"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        assertEquals("LINGXI_TTS", start.get("cmd").getAsString());
        assertEquals("r1", start.get("requestId").getAsString());
        assertEquals("Hi", start.get("text").getAsString());
        assertEquals("{\"cmd\":\"LINGXI_TTS_STOP\",\"requestId\":\"r1\"}",
                new String(LingxiTtsProtocol.stop("r1"), StandardCharsets.UTF_8));
        assertThrows(IllegalArgumentException.class, () -> LingxiTtsProtocol.stop("bad id"));
        assertThrows(IllegalArgumentException.class, () -> LingxiTtsProtocol.start("r1", ""));

        LingxiTtsProtocol.Response done = LingxiTtsProtocol.parseResponse(
                "{\"cmd\":\"LINGXI_TTS\",\"requestId\":\"r1\",\"state\":\"done\",\"code\":0}\0\0".getBytes(StandardCharsets.UTF_8));
        assertEquals("done", done.state);
        assertEquals("", done.platformCode);
        assertNull(LingxiTtsProtocol.parseResponse("{\"RESOLUTION\":\"1080\"}".getBytes(StandardCharsets.UTF_8)));
        assertNull(LingxiTtsProtocol.parseResponse("CHECK_STATUS".getBytes(StandardCharsets.UTF_8)));
        assertThrows(RuntimeException.class, () -> LingxiTtsProtocol.parseResponse(
                "{\"cmd\":\"LINGXI_TTS\",\"state\":\"done\",\"code\":0}".getBytes(StandardCharsets.UTF_8)));
    }
}
