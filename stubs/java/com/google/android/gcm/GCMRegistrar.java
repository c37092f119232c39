package com.google.android.gcm;

import android.content.Context;

/**
 * A stand-in for the push-notification service's registrar, which can't be had here: the device
 * registration it keeps is a value in its own preferences, and unregister drops it.
 */
public final class GCMRegistrar {

    private static final String PREFERENCES_FILE = "gcm_registrar";

    private GCMRegistrar() {
    }

    /**
     * Drops this device's push registration.
     */
    public static void unregister(Context context) {
        // Only this stub's own preferences file is cleared. The GCM library's unregister instead
        // sends an unregister request to the push service and reports the outcome later through a
        // broadcast intent.
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
