/*
 * Tests logout from HomeActivity's drawer. setUp resets BackendStandIn, signs in user 101 and
 * builds the activity before each test. The confirmed case fills every store logout should empty:
 * a key in CustomPreff's file, a row in the tables of DBHelperUserChat and
 * DBHelperEventFestivalNotificationMessage, and a posted notification. It then confirms the dialog
 * and checks the server's record, each store and the move to LoginSocial. The offline case checks
 * that no dialog appears and the session stays.
 */
package com.ralnovik.social;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.social_detail.CustomPreff;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from the drawer: confirmed, the server records it and the local session is cleared;
 * offline, only the connection message shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "101");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void confirmedLogoutTellsTheServerAndClearsTheSession() throws Exception {
        // signIn never writes this key, so an empty file afterwards shows the whole file was
        // cleared, not only the keys signIn wrote.
        app.getSharedPreferences(CustomPreff.PREFERENCES_FILE, Context.MODE_PRIVATE).edit().putString("theme", "dark").commit();
        // One row, with only its message column set, goes into both tables.
        ContentValues row = new ContentValues();
        row.put("message", "hello");
        new DBHelperUserChat(app).getWritableDatabase().insert(DBHelperUserChat.TABLE_USER_CHAT_HISTORY, null, row);
        new DBHelperEventFestivalNotificationMessage(app).getWritableDatabase()
                .insert(DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL, null, row);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());

        // The request is expected only after the confirmation dialog's positive button is pressed.
        home.onDrawerItemSelected(null, 22);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // getJSONArray throws when the key is absent, so this relies on the seed holding a logouts
        // array. The handler appends to that same array object, so this reference sees the new
        // entry.
        JSONArray logouts = BackendStandIn.state().getJSONArray("logouts");
        // The request runs off the main thread, so the record is polled for rather than read at
        // once.
        TestSupport.waitUntil(() -> logouts.length() == 1);
        JSONObject logout = logouts.getJSONObject(0);
        // The token is the "token-" + id value signIn stored, sent together with the user and
        // event ids.
        assertEquals("101 1 token-101", logout.getString("user_id") + " " + logout.getString("event_id") + " " + logout.getString("token"));
        assertEquals("", new GeneralHelper(app).loadPreferences("logged_in_user_id"));
        assertTrue(app.getSharedPreferences(CustomPreff.PREFERENCES_FILE, Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(new DBHelperUserChat(app).getReadableDatabase(), DBHelperUserChat.TABLE_USER_CHAT_HISTORY));
        assertEquals(0, DatabaseUtils.queryNumEntries(new DBHelperEventFestivalNotificationMessage(app).getReadableDatabase(),
                DBHelperEventFestivalNotificationMessage.TABLE_NOTIFICATION_DETAIL));
        // The shadow counts active notifications, so 0 means the one posted above was cancelled.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(LoginSocial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineShowsOnlyTheConnectionMessage() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        home.onDrawerItemSelected(null, 22);

        assertEquals("No internet connection. Please check your connection and try again.", ShadowToast.getTextOfLatestToast());
        // Robolectric clears the latest dialog between tests, so null means none was shown in this
        // one.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("101", new GeneralHelper(app).loadPreferences("logged_in_user_id"));
    }
}
