/*
 * Produces an RTM token: once the builder is present, it accepts only the role equal to the user
 * role's value field, then asks the builder for a token with the configured lifetime.
 */
package com.belmeVex.com.agora.token;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.ReflectUtils;
import com.belmeVex.com.R;
import io.agora.rtm.RtmTokenBuilder;
import io.agora.rtm.RtmTokenBuilder2;

public class AgoraRtmToken extends AbstractAgoraToken<RtmTokenBuilder2>  implements AgoraToken {

    private static final String TAG = AgoraRtmToken.class.getName();

    @Override
    public String build(Context context, String channelName, int role) {

        Log.d(TAG, "Agora rtm token build, param string = " + channelName + " and param int = " + role);
        String rtmToken = null;
        if (tokenBuilder != null) {

            String appId = context.getResources().getString(R.string.agora_private_app_id);
            String appCertificate = context.getResources().getString(R.string.agora_private_app_certificate);

            Log.d(TAG, "Agora private app id = " + appId);

            int privilegeTs;

            // Expiry timestamp, only logged here
            privilegeTs = (int) ((System.currentTimeMillis() / 1000) + expirationTimeInSeconds);

            Log.d(TAG, "Build rtm token, privilegeTs = " + privilegeTs);

            try {
                // The role value is read through reflection from the field named value; any
                // failure here or in building is printed, and null is returned.
                int value  = (int) ReflectUtils.reflect(RtmTokenBuilder.Role.Rtm_User).field("value").get();
                if (value == role) {
                    // Below API level 24 no token is built, so null comes back even for a matching
                    // role.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Passes the lifetime in seconds, not the absolute privilegeTs timestamp.
                        rtmToken = tokenBuilder.buildToken(appId, appCertificate,
                            channelName, expirationTimeInSeconds);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rtmToken;
    }
}
