/*
 * Each newTokenBuild call returns a fresh AgoraRtmToken with its own builder.
 */
package com.belmeVex.com.agora.token;

public class AgoraRtmTokenFactory implements AgoraTokenFactory {
    @Override
    public AgoraToken newTokenBuild() {
        return new AgoraRtmToken();
    }
}
