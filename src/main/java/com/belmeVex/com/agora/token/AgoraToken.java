/*
 * Contract for turning a context, channel name and role into a token string.
 */
package com.belmeVex.com.agora.token;

import android.content.Context;

public interface AgoraToken {

    String build(Context context, String channelName, int role);
}
