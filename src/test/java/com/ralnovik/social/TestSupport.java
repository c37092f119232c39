/*
 * Static helpers shared by the tests. signIn writes the preferences screens read when created, so
 * tests call it before building an activity. waitUntil is the loop tests use for results that come
 * from real background threads. idleFor runs delayed main-thread work, and pressBack sends a key
 * straight to a view.
 */
package com.ralnovik.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the stored settings a finished sign-in leaves behind, and a bounded wait
 * for work that runs on real background threads (AsyncTask, the backend stand-in).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Stores what the sign-in flow stores for the given user: id, name, event colour, push token,
     * the drawer's show flags and a completed registration.
     */
    public static void signIn(Context context, String userId) {
        // commit writes synchronously, so an activity built right after already sees the values.
        SharedPreferences.Editor e = context.getSharedPreferences(GeneralHelper.PREFERENCES_FILE, Context.MODE_PRIVATE).edit();
        e.putString("logged_in_user_id", userId)
                .putString("logged_in_firstname", "Test")
                .putString("logged_in_lastname", "User")
                .putString("event_color", "#1E88E5")
                .putString("fcm_token", "token-" + userId)
                .putString("is_user_login_preff", "yes")
                .putString("quiz_show", "1")
                .putString("event_feedback", "1")
                .putString("document", "1")
                .putString("all_about_you", "http://127.0.0.1/about")
                .putString("live_streaming", "1")
                .putString("event_map", "floor.png")
                .putBoolean("schedule", true)
                .putBoolean("speakers", true)
                .putBoolean("supporter", true)
                .putBoolean("sponsors", true)
                .putBoolean("exhibitors", true)
                .putBoolean("gallery", true)
                .putBoolean("faq_show", true)
                .putBoolean("meeting_show", true)
                .putBoolean("commitee_member", true)
                .commit();
        // Registration state lives in UsaerLoginPreferenceUtil, apart from these preferences, so
        // it is set on its own.
        new UsaerLoginPreferenceUtil(context).saveRegisterCompleately(true);
    }

    /**
     * Runs the main looper and waits, for at most ten seconds, until the condition holds.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        // The deadline uses wall-clock time, since background threads run in real time and not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first runs callbacks that background threads posted back, so the
                // condition sees their results.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                // A short sleep lets background threads progress instead of spinning.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the main looper's clock on, running what was posted with a delay.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Releases the back key on a view, as a key press reaches a screen's own key listener.
     */
    public static void pressBack(View view) {
        // Only ACTION_UP is sent, with no ACTION_DOWN, so a listener acting on key down would not
        // react.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
