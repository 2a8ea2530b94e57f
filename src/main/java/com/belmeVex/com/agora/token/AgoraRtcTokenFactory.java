/*
 * Each newTokenBuild call returns a fresh AgoraRtcToken with its own builder.
 */
package com.belmeVex.com.agora.token;

public class AgoraRtcTokenFactory implements AgoraTokenFactory {
    @Override
    public AgoraToken newTokenBuild() {
        return new AgoraRtcToken();
    }
}
