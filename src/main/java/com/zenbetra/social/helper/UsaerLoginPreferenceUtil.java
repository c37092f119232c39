/*
 * Keeps boolean sign-in flags in their own private preferences file, apart from GeneralHelper's
 * file, so keys cannot clash between the two. Each setter writes one flag synchronously and leaves
 * the others as they are, so setting one sign-in method does not clear another.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The sign-in flags, kept in their own preferences file.
 */
public class UsaerLoginPreferenceUtil {

    public static final String PREFERENCES_FILE = "user_login_preferences";

    private SharedPreferences preferences;

    public UsaerLoginPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public boolean isRegisterCompleately() {
        // Reads false until saveRegisterCompleately has stored a value.
        return preferences.getBoolean("register_completely", false);
    }

    public void saveRegisterCompleately(boolean value) {
        preferences.edit().putBoolean("register_completely", value).commit();
    }

    public void setCustomLogin(boolean value) {
        preferences.edit().putBoolean("custom_login", value).commit();
    }

    public void setFaceBookLogin(boolean value) {
        preferences.edit().putBoolean("facebook_login", value).commit();
    }

    public void setTwitterLogin(boolean value) {
        preferences.edit().putBoolean("twitter_login", value).commit();
    }

    public void setLinkedInLogin(boolean value) {
        preferences.edit().putBoolean("linkedin_login", value).commit();
    }
}
