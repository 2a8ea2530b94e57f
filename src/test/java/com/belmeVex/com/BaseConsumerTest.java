/*
 * Checks which hook BaseConsumer.accept calls for a reply's code. Recorder overrides tokenError
 * and otherError to record their calls. Each case builds a Base holding one code, passes it
 * through accept, and then reads what was recorded. The cases cover session codes, business codes,
 * and success, unknown and missing codes, plus a null reply.
 */
package com.belmeVex.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmeVex.com.http.BaseConsumer;
import com.belmeVex.com.mvp.model.Base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How BaseConsumer sorts the server's codes before a presenter's own handling. */
public class BaseConsumerTest {

    /**
     * Records calls instead of acting on them. Its fields are read right after accept returns, so
     * the checks expect the hooks to run during accept.
     */
    private static final class Recorder extends BaseConsumer<Base> {
        boolean tokenError;
        final List<String> otherErrors = new ArrayList<>();

        @Override
        public void otherError(String errorCode) {
            otherErrors.add(errorCode);
        }

        @Override
        public void tokenError() {
            tokenError = true;
        }
    }

    /**
     * Makes a fresh Recorder for each code, so nothing recorded for one code carries over to the
     * next.
     */
    private static Recorder accept(String code) throws Exception {
        Base reply = new Base();
        reply.setCode(code);
        Recorder recorder = new Recorder();
        recorder.accept(reply);
        return recorder;
    }

    @Test
    public void sessionCodesEndTheSession() throws Exception {
        for (String code : new String[] {"0403", "0405", "0004", "0005"}) {
            assertTrue(code, accept(code).tokenError);
        }
        // Only 0405 is also checked to leave otherError uncalled.
        assertTrue(accept("0405").otherErrors.isEmpty());
    }

    @Test
    public void businessCodesGoToOtherErrorOnly() throws Exception {
        for (String code : new String[] {"0400", "0401", "0404", "5211", "5212", "5214", "5215", "5216",
                "5217", "5218", "5301", "5302", "5303", "5304", "5305"}) {
            Recorder recorder = accept(code);
            assertFalse(code, recorder.tokenError);
            // Equality with a one-item list shows otherError ran exactly once and got the code
            // unchanged.
            assertEquals(code, List.of(code), recorder.otherErrors);
        }
    }

    @Test
    public void successUnknownAndMissingCodesAreLeftToThePresenter() throws Exception {
        // A null code stands for a reply with no code set.
        for (String code : new String[] {"0000", "9999", null}) {
            Recorder recorder = accept(code);
            assertFalse(recorder.tokenError);
            assertTrue(recorder.otherErrors.isEmpty());
        }
        Recorder recorder = new Recorder();
        // A null reply must go through accept without ending the session.
        recorder.accept(null);
        assertFalse(recorder.tokenError);
    }
}
