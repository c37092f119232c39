package com.linkedin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A stand-in for the LinkedIn sign-in helper, which can't be had here: it keeps the sign-in's
 * tokens in its own preferences, and clearTokens drops them.
 */
public class LinkedInHelper {

    private static final String PREFERENCES_FILE = "linkedin_helper";

    private final SharedPreferences preferences;

    public LinkedInHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Forgets the access token and its secret.
     */
    public void clearTokens() {
        preferences.edit().clear().commit();
    }
}
