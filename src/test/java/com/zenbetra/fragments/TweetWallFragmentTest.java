/*
 * Tests the tweet wall fragment, which showTweetWall commits into HomeActivity's container_body
 * with commitNow. BackendStandIn is never started, because the tests read only what the fragment
 * hands its WebView. Online, the timeline markup and widget script arrive through
 * loadDataWithBaseURL and the no-connection view stays hidden. Offline, that view replaces the
 * WebView, and back returns to EditProfileFragment with drawer item 0 selected.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.ralnovik.social.TestSupport;
import com.zenbetra.adapter.NavigationDrawerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tweet wall: the timeline widget HTML goes to the WebView; offline the no-connection view
 * replaces it; back goes to drawer item 0.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetWallFragmentTest {

    @Before
    public void setUp() {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), "101");
    }

    @Test
    public void handsTheWidgetHtmlToTheWebView() {
        HomeActivity home = showTweetWall();
        // The shadow records the base URL and the data of the last loadDataWithBaseURL call, which
        // are checked separately.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf((WebView) home.findViewById(R.id.timeline_webview)).getLastLoadDataWithBaseURL();
        assertEquals("https://twitter.com", loaded.baseUrl);
        assertTrue(loaded.data.contains("class=\"twitter-timeline\""));
        assertTrue(loaded.data.contains("src=\"https://platform.twitter.com/widgets.js\""));
        assertEquals(View.GONE, home.findViewById(R.id.viewNoConnection).getVisibility());
    }

    @Test
    public void offlineShowsTheNoConnectionView() {
        // Offline is set before the fragment is created, so its connection check fails from the
        // start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = showTweetWall();
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.timeline_webview).getVisibility());

        // Work posted as the fragment starts runs first, so back reaches a settled screen.
        TestSupport.idleFor(100);
        TestSupport.pressBack(home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView());
        // Moving the clock 600 ms runs delayed work from the back handling before the checks.
        TestSupport.idleFor(600);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof EditProfileFragment);
        assertEquals("Edit Profile", home.getSupportActionBar().getTitle());
        assertEquals(0, NavigationDrawerAdapter.selected_item);
    }

    private HomeActivity showTweetWall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new TweetWallFragment()).commitNow();
        return home;
    }
}
