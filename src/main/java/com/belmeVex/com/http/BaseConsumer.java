/*
 * Checks the server's result code in each emitted response and routes known failure codes to two
 * abstract callbacks that subclasses implement. A response with no code, or with a code in neither
 * list, passes without any callback.
 */
package com.belmeVex.com.http;

import com.belmeVex.com.mvp.model.Base;

import io.reactivex.functions.Consumer;

public abstract class BaseConsumer<T extends Base> implements Consumer<T> {

    @Override
    public void accept(T baseObject) throws Exception {
        if (baseObject == null || baseObject.getCode() == null) {
            return;
        }
        // Codes 0403, 0004 and 0005 match both this check and the next one, so they call
        // tokenError and then otherError. Code 0405 calls only tokenError.
        if (baseObject.getCode().equals("0403") || baseObject.getCode().equals("0405") || baseObject.getCode().equals("0005") || baseObject.getCode().equals("0004")) {
            tokenError();
        }
        if ("0403".equals(baseObject.getCode())
                || "0004".equals(baseObject.getCode())
                || "0005".equals(baseObject.getCode())
                || "0401".equals(baseObject.getCode())
                || "0400".equals(baseObject.getCode())
                || "0404".equals(baseObject.getCode())
                || "5214".equals(baseObject.getCode())
                || "5215".equals(baseObject.getCode())
                || "5211".equals(baseObject.getCode())
                || "5212".equals(baseObject.getCode())
                || "5216".equals(baseObject.getCode())
                || "5217".equals(baseObject.getCode())
                || "5218".equals(baseObject.getCode())
                || "5301".equals(baseObject.getCode())
                || "5302".equals(baseObject.getCode())
                || "5303".equals(baseObject.getCode())
                || "5304".equals(baseObject.getCode())
                || "5305".equals(baseObject.getCode())
        ) {
            otherError(baseObject.getCode());
        }
    }

    /**
     * Receives the raw code string, for example "5301", so one handler can branch on any of the
     * codes listed above.
     */
    public abstract void otherError(String errorCode);

    public abstract void tokenError();

}
