// Stand-in for MobSDK's OperationCallback (com.mob; not served): the callback type of
// MobSDK.submitPolicyGrantResult, which the app passes as null.
package com.mob;

public abstract class OperationCallback<T> {
    public void onComplete(T data) {
    }

    public void onFailure(Throwable t) {
    }
}
