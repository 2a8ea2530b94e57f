// Stand-in for Agora RTM 1.x's ResultCallback (not served): how an RTM call reports its result.
// The stand-in service calls it on the Android main looper.
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
