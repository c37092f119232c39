/*
 * A ProgressDialog preset with a loading message; with cancelable off, the back key can't close
 * it, so whoever shows it must dismiss it.
 */
package com.ralnovik.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The non-cancelable progress dialog shown while a request runs.
 */
public class ActivityIndicator extends ProgressDialog {

    public ActivityIndicator(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }
}
