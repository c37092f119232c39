/*
 * Wraps the private SharedPreferences file named by PREFERENCES_FILE, opened once in the
 * constructor, and offers only wiping it.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's custom settings, kept in their own preferences file.
 */
public class CustomPreff {

    public static final String PREFERENCES_FILE = "custom_preferences";

    private SharedPreferences preferences;

    public CustomPreff(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Removes every custom setting.
     */
    public void clearAllCustomPreffefence() {
        // commit writes synchronously, so the file is empty when the call returns.
        preferences.edit().clear().commit();
    }
}
