package com.belmeVex.com.agora.token.rtm;

/** Holds the RTM role values; tokens themselves are built by {@link RtmTokenBuilder2}. */
public class RtmTokenBuilder {

    /** RTM roles. Callers read {@code value} by reflection and pass it as the token role. */
    public enum Role {
        Rtm_User(1);

        public final int value;

        Role(int value) {
            this.value = value;
        }
    }
}
