/*
 * Stores LinkedIn profiles as text in a one-table database, keyed by a text id.
 */
package com.zenbetra.social.helper;

import android.content.Context;

/**
 * The LinkedIn profile kept after a LinkedIn sign-in.
 */
public class LinkedInDBHelper extends OneTableDBHelper {

    public LinkedInDBHelper(Context context) {
        super(context, "linkedin.db", "linkedin_profile", "id TEXT PRIMARY KEY, profile TEXT");
    }
}
