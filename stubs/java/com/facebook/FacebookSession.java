package com.facebook;

/**
 * A stand-in for the Facebook sign-in session, which can't be had here: the open session is an
 * access token held in memory, and close ends it.
 */
public final class FacebookSession {

    private static String accessToken;

    private FacebookSession() {
    }

    /**
     * Ends the open session, if any, and forgets its token.
     */
    public static synchronized void close() {
        accessToken = null;
    }
}
