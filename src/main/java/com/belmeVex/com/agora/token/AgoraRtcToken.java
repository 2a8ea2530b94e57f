/*
 * Produces an RTC token for a channel: it reads the app id and certificate from resources,
 * computes an expiry timestamp, and calls the builder with the publisher or attendee role that
 * matches the int.
 */
package com.belmeVex.com.agora.token;

import android.content.Context;
import android.util.Log;

import com.belmeVex.com.R;
import io.agora.media.RtcTokenBuilder;

public class AgoraRtcToken extends AbstractAgoraToken<RtcTokenBuilder> implements AgoraToken {

    private static final String TAG = AgoraRtcToken.class.getName();

    public AgoraRtcToken() {
        super();
    }

    @Override
    public String build(Context context, String channelName, int role) {

        Log.d(TAG, "Agora rtc token build, param string = " + channelName + " and param int = " + role);
        String rtcToken = null;
        if (tokenBuilder != null) {

            String appId = context.getResources().getString(R.string.agora_private_app_id);
            String appCertificate = context.getResources().getString(R.string.agora_private_app_certificate);

            Log.d(TAG, "Agora private app id = " + appId);

            // Uid 0 is passed to the builder for every token.
            int uid = 0;
            // Absolute expiry in epoch seconds: with the clock at 1,000 s and the default
            // lifetime, this is 1,000 + 86,400 = 87,400.
            int privilegeTs;

            // Build token with user id and timestamp
            privilegeTs = (int) ((System.currentTimeMillis() / 1000) + expirationTimeInSeconds);

            Log.d(TAG, "Build rtc token, privilegeTs = " + privilegeTs);

            // Any role other than the publisher or attendee init values leaves the result null.
            if (RtcTokenBuilder.Role.Role_Publisher.initValue == role)
                rtcToken = tokenBuilder.buildTokenWithUid(appId, appCertificate,
                    channelName, uid, RtcTokenBuilder.Role.Role_Publisher, privilegeTs);
            else if(RtcTokenBuilder.Role.Role_Attendee.initValue == role) {
                rtcToken = tokenBuilder.buildTokenWithUid(appId, appCertificate,
                        channelName, uid, RtcTokenBuilder.Role.Role_Attendee, privilegeTs);
            }
        }
        return rtcToken;
    }
}
