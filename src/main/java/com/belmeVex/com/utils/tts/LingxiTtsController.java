/*
 * Drives one text-to-speech request at a time over an injected transport, tracking it by request
 * id and a State. start sends the request and arms a single timeout runnable through the
 * scheduler. onResponse applies matching replies, while stop and closeSession end the request.
 * finish clears the active id, cancels the timeout and notifies the listener. A request stays busy
 * until finish runs, so a timeout alone never frees the controller.
 */
package com.belmeVex.com.utils.tts;

/** Only one request can be active; failed starts are never replayed. */
public final class LingxiTtsController {
    public static final String TAG = "LingxiTts";
    public static final long TIMEOUT_MS = 130_000L;
    public static final int SEND_FAILED = -100;

    public enum State { IDLE, REQUESTING, ACCEPTED, PLAYING, STOPPING, DONE, ERROR, CANCELLED, TIMEOUT, DISCONNECTED }
    public interface Transport { boolean send(byte[] payload); }
    public interface Scheduler { void postDelayed(Runnable runnable, long delayMs); void remove(Runnable runnable); }
    public interface Listener { void log(String message); void changed(); }

    private final Transport transport;
    private final Scheduler scheduler;
    private final Listener listener;
    private String activeId;
    private State state = State.IDLE;
    private int code;
    private String platformCode = "";
    /**
     * A single shared instance, so scheduler.remove cancels exactly the runnable that was posted.
     */
    private final Runnable timeout = () -> onTimeout();

    public LingxiTtsController(Transport transport, Scheduler scheduler, Listener listener) {
        this.transport = transport;
        this.scheduler = scheduler;
        this.listener = listener;
    }

    public boolean isBusy() { return activeId != null; }
    public State state() { return state; }
    public int code() { return code; }
    public String platformCode() { return platformCode; }

    public boolean start(String text) {
        return start(text, LingxiTtsSettings.DEFAULT);
    }

    /**
     * Returns false with no side effects when busy. The payload is built before any state changes,
     * so invalid text or settings throw while the controller is still idle.
     */
    public boolean start(String text, LingxiTtsSettings settings) {
        if (isBusy()) return false;
        String requestId = LingxiTtsProtocol.newRequestId();
        byte[] payload = LingxiTtsProtocol.start(requestId, text, settings);
        activeId = requestId;
        state = State.REQUESTING;
        code = 0;
        platformCode = "";
        listener.log("SEND cmd=" + LingxiTtsProtocol.START + " requestId=" + requestId
                + " bytes=" + payload.length + " characters=" + LingxiTtsProtocol.characterCount(text)
                + " params=" + settings.toJson());
        // The timeout is armed before sending. If the send fails, finish removes it again and the
        // state becomes ERROR with SEND_FAILED.
        scheduler.postDelayed(timeout, TIMEOUT_MS);
        if (!send(payload)) {
            finish(State.ERROR, SEND_FAILED, "");
            return false;
        }
        listener.changed();
        return true;
    }

    /** Stop never creates new speech and waits for the original request to terminate. */
    public void stop() {
        // Does nothing when idle or already stopping; from TIMEOUT it can be retried.
        if (!isBusy() || state == State.STOPPING) return;
        listener.log("SEND cmd=" + LingxiTtsProtocol.STOP + " requestId=" + activeId);
        state = State.STOPPING;
        scheduler.remove(timeout);
        // Re-posting restarts the full timeout window for the stop reply.
        scheduler.postDelayed(timeout, TIMEOUT_MS);
        if (!send(LingxiTtsProtocol.stop(activeId))) {
            // A failed stop send keeps the request active, so isBusy stays true and stop can be
            // called again.
            state = State.TIMEOUT;
            code = SEND_FAILED;
        }
        listener.changed();
    }

    public void onResponse(LingxiTtsProtocol.Response response) {
        listener.log("RECV cmd=" + response.command + " requestId=" + response.requestId
                + " state=" + response.state + " code=" + response.code
                + " platformCode=" + response.platformCode);
        // Replies for any other request id are dropped, including those that arrive after finish.
        if (activeId == null || !activeId.equals(response.requestId)) {
            listener.log("IGNORE unmatched requestId");
            return;
        }
        if (LingxiTtsProtocol.STOP.equals(response.command)) {
            // On a stop reply only an error with code -10 ends the request. Any other error marks
            // it TIMEOUT but leaves it active, and a stopping acknowledgement with code 0 just
            // confirms STOPPING.
            if ("error".equals(response.state) && response.code == -10) {
                finish(State.ERROR, response.code, response.platformCode);
            } else if ("error".equals(response.state)) {
                state = State.TIMEOUT;
                code = response.code;
                platformCode = response.platformCode;
                listener.changed();
            } else if ("stopping".equals(response.state) && response.code == 0) {
                state = State.STOPPING;
                listener.changed();
            }
            return;
        }
        switch (response.state) {
            case "accepted":
                // An accepted reply only moves the request forward from REQUESTING, so a late
                // accept cannot pull it back from PLAYING or STOPPING.
                if (response.code == 0 && state == State.REQUESTING) { state = State.ACCEPTED; listener.changed(); }
                break;
            case "playing":
                if (response.code == 0 && state != State.STOPPING && state != State.TIMEOUT) {
                    state = State.PLAYING;
                    listener.changed();
                }
                break;
            case "done":
                // A done reply with a nonzero code is ignored, and the request stays active.
                if (response.code == 0) finish(State.DONE, 0, "");
                break;
            case "error":
                finish(State.ERROR, response.code, response.platformCode);
                break;
            case "cancelled":
                finish(State.CANCELLED, response.code, response.platformCode);
                break;
            default:
                listener.log("IGNORE unknown state=" + response.state);
        }
    }

    /** Ends the active request without replaying it on reconnect. */
    public void closeSession() {
        // The timeout is removed even when idle. The stop send is best effort, and its result is
        // not checked before the request ends as DISCONNECTED.
        scheduler.remove(timeout);
        if (!isBusy()) return;
        listener.log("SESSION_CLOSED requestId=" + activeId + " no replay on reconnect");
        send(LingxiTtsProtocol.stop(activeId));
        finish(State.DISCONNECTED, 0, "");
    }

    private void onTimeout() {
        // Runs on the scheduler after TIMEOUT_MS. activeId is kept, so the request remains busy
        // until a terminal reply, stop or closeSession.
        if (activeId == null) return;
        state = State.TIMEOUT;
        listener.log("TIMEOUT requestId=" + activeId + " no automatic retry; stop remains available");
        listener.changed();
    }

    private boolean send(byte[] payload) {
        // Exceptions from the transport are logged and reported as a failed send, so callers only
        // ever see a boolean.
        try { return transport.send(payload); }
        catch (Exception e) { listener.log("SEND_FAILED " + e.getClass().getSimpleName()); return false; }
    }

    private void finish(State result, int resultCode, String platform) {
        scheduler.remove(timeout);
        activeId = null;
        state = result;
        code = resultCode;
        platformCode = platform;
        listener.changed();
    }
}
