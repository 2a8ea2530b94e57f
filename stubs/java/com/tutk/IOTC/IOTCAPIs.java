// Stand-in for the TUTK IOTC SDK's IOTCAPIs (not served; native): the IOTC session layer. The
// stand-in keeps a table of open sessions (ids counted up from 0) and the channels turned on in
// each; the Camera stand-in opens a session when it connects.
package com.tutk.IOTC;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class IOTCAPIs {
    private static final int ER_NOERROR = 0;
    private static final int ER_INVALID_ARG = -1;
    private static final int ER_INVALID_SID = -2;

    private static final Object LOCK = new Object();
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextSid;
    private static int aliveTimeoutSec = 60;

    private IOTCAPIs() {
    }

    private static final class Session {
        final String uid;
        final int mode;
        final Set<Integer> channelsOn = new HashSet<>();

        Session(String uid, int mode) {
            this.uid = uid;
            this.mode = mode;
        }
    }

    /** Sets how long a silent session stays alive; returns 0, or an error for a bad value. */
    public static int IOTC_Setup_Session_Alive_Timeout(int seconds) {
        if (seconds <= 0) {
            return ER_INVALID_ARG;
        }
        synchronized (LOCK) {
            aliveTimeoutSec = seconds;
        }
        return ER_NOERROR;
    }

    /** Closes a session; closing one that is not open does nothing. */
    public static void IOTC_Session_Close(int sid) {
        synchronized (LOCK) {
            SESSIONS.remove(sid);
        }
    }

    /** Fills in how the session is connected; returns 0, or an error for a session not open. */
    public static int IOTC_Session_Check_Ex(int sid, St_SInfoEx info) {
        if (info == null) {
            return ER_INVALID_ARG;
        }
        synchronized (LOCK) {
            Session session = SESSIONS.get(sid);
            if (session == null) {
                return ER_INVALID_SID;
            }
            info.Mode = session.mode;
            return ER_NOERROR;
        }
    }

    /** Turns a channel of a session off; returns 0, or an error for a session not open. */
    public static int IOTC_Session_Channel_OFF(int sid, int channel) {
        synchronized (LOCK) {
            Session session = SESSIONS.get(sid);
            if (session == null) {
                return ER_INVALID_SID;
            }
            session.channelsOn.remove(channel);
            return ER_NOERROR;
        }
    }

    // ---- stand-in internals, used by Camera and AVAPIs ----

    /** Opens a session to a device and returns its id. Mode 0: peer-to-peer. */
    static int openSession(String uid) {
        synchronized (LOCK) {
            int sid = nextSid++;
            SESSIONS.put(sid, new Session(uid, 0));
            return sid;
        }
    }

    static boolean isSessionOpen(int sid) {
        synchronized (LOCK) {
            return SESSIONS.containsKey(sid);
        }
    }

    static boolean channelOn(int sid, int channel) {
        synchronized (LOCK) {
            Session session = SESSIONS.get(sid);
            if (session == null) {
                return false;
            }
            session.channelsOn.add(channel);
            return true;
        }
    }

}
