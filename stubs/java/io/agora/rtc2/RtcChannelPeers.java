// Stand-in hook for Agora RTC 4.x (not part of the SDK's API): the remote users in each channel
// of the stand-in RTC service, e.g. a device peer sending video. An engine that joins a channel
// hears onUserJoined (and onFirstRemoteVideoDecoded when its video is on) for each of them; one
// already in the channel hears of users added or removed while it is there.
package io.agora.rtc2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RtcChannelPeers {
    private static final Map<String, Map<Integer, int[]>> CHANNELS = new HashMap<>();

    private RtcChannelPeers() {
    }

    /** Puts a remote user sending video of the given size into a channel. */
    public static void add(String channel, int uid, int videoWidth, int videoHeight) {
        synchronized (CHANNELS) {
            Map<Integer, int[]> users = CHANNELS.get(channel);
            if (users == null) {
                users = new LinkedHashMap<>();
                CHANNELS.put(channel, users);
            }
            users.put(uid, new int[]{videoWidth, videoHeight});
        }
        RtcEngine.remoteUserJoined(channel, uid, videoWidth, videoHeight);
    }

    /** Takes a remote user out of a channel. */
    public static void remove(String channel, int uid) {
        boolean removed;
        synchronized (CHANNELS) {
            Map<Integer, int[]> users = CHANNELS.get(channel);
            removed = users != null && users.remove(uid) != null;
        }
        if (removed) {
            RtcEngine.remoteUserLeft(channel, uid);
        }
    }

    /** Empties every channel (without callbacks). */
    public static void clear() {
        synchronized (CHANNELS) {
            CHANNELS.clear();
        }
    }

    /** The remote users of a channel, each as {uid, width, height}, in the order they came. */
    static List<int[]> usersIn(String channel) {
        List<int[]> out = new ArrayList<>();
        synchronized (CHANNELS) {
            Map<Integer, int[]> users = CHANNELS.get(channel);
            if (users != null) {
                for (Map.Entry<Integer, int[]> e : users.entrySet()) {
                    out.add(new int[]{e.getKey(), e.getValue()[0], e.getValue()[1]});
                }
            }
        }
        return out;
    }

    static int[] videoSizeOf(String channel, int uid) {
        synchronized (CHANNELS) {
            Map<Integer, int[]> users = CHANNELS.get(channel);
            return users == null ? null : users.get(uid);
        }
    }
}
