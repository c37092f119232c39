/*
 * Writes debug messages to the Android log under the tag "EventApp".
 */
package com.zenbetra.social.helper;

import android.util.Log;

public class AppUtill {

    public static void showLog(String message) {
        Log.d("EventApp", message);
    }
}
