package com.belmeVex.com.base;

/**
 * Result of a {@link com.belmeVex.com.http.SendRequest} call. Both methods are called on the main
 * thread.
 */
public interface BaseCallBack {

    /**
     * The request failed: no connection, an HTTP error status or an error code in the reply.
     *
     * @param err a description of the failure (the reply body when the server sent one)
     */
    void onErr(String err);

    /**
     * The server accepted the request.
     *
     * @param data the reply body as sent by the server
     */
    void onSus(String data);
}
