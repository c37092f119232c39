/*
 * Drives the live-streaming activity under Robolectric against BackendStandIn, with user 101
 * signed in. It checks the post's text fields, its video HTML, the like toggle both on screen and
 * in the server's state, and that taps do nothing without a network. Each test first calls
 * BackendStandIn.start(), which reloads the seed data, so a like left by one test never reaches
 * the next. open() reaches the screen through HomeActivity's drawer and returns only once the feed
 * answer has filled the likes counter. likedBy() reads the server's record for FEED under the lock
 * its request handler takes.
 */
package com.ralnovik.social;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-streaming screen on the stand-in's video post 5aa90c27de015473eee76144 (by user 102,
 * liked by 102 and 103, two comments): opened from the drawer, liked and unliked.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingHSBCTest {

    /**
     * The key under "feeds" in the server state where this screen's likes land.
     */
    private static final String FEED = "5aa90c27de015473eee76144";

    @Test
    public void drawerOpensTheScreenWithThePost() {
        LiveStreamingHSBC activity = open();

        assertEquals("Marco Bellini", text(activity, R.id.tvName));
        assertEquals("Head of Events, Bluegate Media", text(activity, R.id.tvDesignation));
        assertEquals("Opening keynote, live from the main hall", text(activity, R.id.tvCaption));
        // The age text depends on today's date, so only its shape is checked, a count of months
        // such as "3mo". The first argument is the failure message, so a mismatch prints the text
        // actually shown.
        assertTrue(text(activity, R.id.tvTime), text(activity, R.id.tvTime).matches("\\d+mo"));
        // BackendStandIn reports likes and commentCount as the lengths of the post's likedBy and
        // comments arrays, two each here.
        assertEquals("2 Likes", text(activity, R.id.tsLikesCounter));
        assertEquals("2 Comments", text(activity, R.id.tvComment));
        // The video reaches the WebView as HTML through loadDataWithBaseURL, not as a URL, so the
        // check searches the shadow's last data for the embed address and its query string.
        String html = shadowOf((WebView) activity.findViewById(R.id.videoViewStream)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("https://www.youtube.com/embed/kX3vE7pL2mQ?"));
    }

    @Test
    public void likeRowLikesAndUnlikes() throws Exception {
        LiveStreamingHSBC activity = open();
        ImageView icon = (ImageView) activity.findViewById(R.id.imgLike);

        // Count and tint are checked straight after the tap with no wait, so they must change on
        // the tap itself. The server's copy changes through a background request and is polled for
        // afterwards.
        activity.findViewById(R.id.linearLike).performClick();
        assertEquals("3 Likes", text(activity, R.id.tsLikesCounter));
        assertNotNull(icon.getColorFilter());
        // JSONArray.toString quotes strings, so matching "\"101\"" finds that exact id and not a
        // longer one containing it.
        TestSupport.waitUntil(() -> likedBy().contains("\"101\""));

        // The second tap unlikes: the server removes 101 and does not add it back, so the array
        // returns to its seeded order.
        activity.findViewById(R.id.linearLike).performClick();
        assertEquals("2 Likes", text(activity, R.id.tsLikesCounter));
        assertNull(icon.getColorFilter());
        TestSupport.waitUntil(() -> !likedBy().contains("\"101\""));
        assertEquals("[\"102\",\"103\"]", likedBy());
    }

    @Test
    public void offlineTapsOnLikeAndOptionsDoNothing() {
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.signIn(context, "101");
        // A null active network makes the app's connection check fail. It is set before the
        // activity is built, so the screen starts offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LiveStreamingHSBC activity = Robolectric.buildActivity(LiveStreamingHSBC.class,
                new Intent(context, LiveStreamingHSBC.class).putExtras(new Bundle())).setup().get();

        activity.findViewById(R.id.linearLike).performClick();
        activity.findViewById(R.id.imgLike).performClick();
        activity.findViewById(R.id.ivOptionsMenu).performClick();
        // Moving the clock 100 ms runs anything the taps posted with a delay, so a late reaction
        // would still show up before the checks.
        TestSupport.idleFor(100);

        // No feed was loaded, so the counter stays empty, and no fragment exists, so the options
        // tap opened nothing.
        assertEquals("", text(activity, R.id.tsLikesCounter));
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** Taps Live Streaming in the drawer and starts the screen with the intent it sent. */
    private static LiveStreamingHSBC open() {
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.signIn(context, "101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(null, 4);
        // Robolectric only records the intent HomeActivity tried to start. The activity is then
        // built from it by hand, keeping the extras the drawer set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveStreamingHSBC.class.getName(), intent.getComponent().getClassName());
        final LiveStreamingHSBC activity = Robolectric.buildActivity(LiveStreamingHSBC.class, intent).setup().get();
        // The feed is fetched off the main thread and the counter stays empty until its answer is
        // applied, so a non-empty counter marks a loaded screen.
        TestSupport.waitUntil(() -> !text(activity, R.id.tsLikesCounter).isEmpty());
        return activity;
    }

    private static String likedBy() throws Exception {
        // The server's handler routes each request while holding this same object, so the array is
        // never read halfway through a change.
        synchronized (BackendStandIn.state()) {
            return BackendStandIn.state().getJSONObject("feeds").getJSONObject(FEED).getJSONArray("likedBy").toString();
        }
    }

    private static String text(LiveStreamingHSBC activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
