/*
 * Sends a single logout request. The constructor captures the stored user id and the given token
 * on the calling thread. doInBackground then posts both with the event id through
 * GeneralHelper.postWS and returns the response string, which no onPostExecute reads.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Tells the server that the signed-in user logs out: posts user_id, event_id and the push token to
 * the logout address off the UI thread. Nothing waits for the answer.
 */
public class LogoutAsync extends AsyncTask<String, String, String> {

    private String userId;
    private String fcmToken;

    /**
     * Must be constructed on the UI thread: the user id is read here, because logout() clears it
     * right after execute().
     */
    public LogoutAsync(Activity activity, String fcmToken) {
        this.userId = new GeneralHelper(activity).loadPreferences("logged_in_user_id");
        this.fcmToken = fcmToken;
    }

    @Override
    protected String doInBackground(String... params) {
        // The form uses the values captured at construction, so a later change to the stored user
        // id doesn't alter the request.
        RequestBody formBody = new FormBody.Builder().add("user_id", userId)
                .add("event_id", UtilityEventApp.EVENT_ID).add("token", fcmToken).build();
        return GeneralHelper.postWS(UtilityEventApp.URL_LOGOUT, formBody);
    }
}
