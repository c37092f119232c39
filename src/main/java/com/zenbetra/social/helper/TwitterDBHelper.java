/*
 * Stores Twitter profiles as text in a one-table database, keyed by a text id.
 */
package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The Twitter profile kept after a Twitter sign-in.
 */
public class TwitterDBHelper extends OneTableDBHelper {

    public TwitterDBHelper(Context context) {
        super(context, "twitter.db", "twitter_profile", "id TEXT PRIMARY KEY, profile TEXT");
    }
}
