/*
 * Base for token generators: the constructor reads the subclass's type argument and creates that
 * builder through reflection, and subclasses use it together with the shared lifetime.
 */
package com.belmeVex.com.agora.token;

import io.agora.media.RtcTokenBuilder;
import io.agora.rtm.RtmTokenBuilder2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class AbstractAgoraToken<T> implements AgoraToken {

    private static final String TAG = AbstractAgoraToken.class.getName();

    /**
     * Null when the type argument is some other class or construction failed, so subclasses check
     * it before building.
     */
    protected T tokenBuilder;

    /** token lifetime in seconds, the default value is 24 hour. */
    protected static int expirationTimeInSeconds = 24 * 3600;

    public AbstractAgoraToken() {
        tokenBuilder = tokenBuild();
    }

    private T tokenBuild() {
        Type superType = getClass().getGenericSuperclass();
        // Needs a class that directly extends this one with a concrete type argument, or else this
        // cast fails.
        Class<T> builderType = (Class<T>)((ParameterizedType)superType).getActualTypeArguments()[0];
        if(RtcTokenBuilder.class.equals(builderType) || RtmTokenBuilder2.class.equals(builderType)) {
            try {
                return builderType.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
