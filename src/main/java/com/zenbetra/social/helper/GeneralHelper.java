/*
 * Does three jobs: reads and writes text settings in one private preferences file, loads fonts
 * from the app's assets, and makes blocking HTTP calls that return the response body as a string.
 * callWS and postWS both go through call, so every web request shares one failure rule: it returns
 * an empty string.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stored settings, fonts and plain web-service calls.
 */
public class GeneralHelper {

    public static final String PREFERENCES_FILE = "event_app_preferences";

    private Context context;

    public GeneralHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        // The file is looked up on each call, and every setting here shares it; it is separate
        // from UsaerLoginPreferenceUtil's file.
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * A missing string preference reads as "".
     */
    public String loadPreferences(String key) {
        return preferences().getString(key, "");
    }

    /**
     * A missing boolean preference reads as false.
     */
    public boolean loadBoolPreferences(String key) {
        return preferences().getBoolean(key, false);
    }

    public void savePreferences(String key, String value) {
        // commit writes synchronously and blocks until the value is saved, and its success result
        // is ignored.
        preferences().edit().putString(key, value).commit();
    }

    public Typeface fontTypeFace(String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public static String uriEncoding(String value) {
        try {
            // This is form encoding, so "a b&c" becomes "a+b%26c". Every Java platform must
            // support UTF-8, so the fallback does not run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Blocking HTTP GET; returns the body, or "" on any failure.
     */
    public static String callWS(String url) {
        return call(new Request.Builder().url(url).build());
    }

    /**
     * Blocking HTTP POST of a form; returns the body, or "" on any failure.
     */
    public static String postWS(String url, RequestBody form) {
        return call(new Request.Builder().url(url).post(form).build());
    }

    private static String call(Request request) {
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            // An HTTP error status still returns its body. Only exceptions, including a null body,
            // give "".
            return response.body().string();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return "";
        }
    }
}
