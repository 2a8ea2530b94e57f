package com.belmeVex.com.utils;

/**
 * EventBus event carrying a short command text. The sign-in and sign-up screens post
 * new MessageEvent("finish") once the user is logged in, and LoginSignInActivity, subscribed on
 * the main thread, closes itself on it.
 */
public class MessageEvent {

    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
