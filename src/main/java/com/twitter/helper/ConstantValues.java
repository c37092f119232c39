/*
 * Four static final String constants for Twitter access; as compile-time constants, they are
 * inlined into every class that reads them.
 */
package com.twitter.helper;

/**
 * The Twitter API credentials of the event account. None is issued to this project, so all are
 * empty.
 */
public class ConstantValues {

    public static final String TWITTER_CONSUMER_KEY = "";
    public static final String TWITTER_CONSUMER_SECRET = "";
    public static final String TWITTER_ACCESS_TOKEN = "";
    public static final String TWITTER_ACCESS_SECRET_TOKEN = "";
}
