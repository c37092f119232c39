/*
 * Tests the travel ticket fragment, which showTicket commits straight into HomeActivity's
 * container_body with commitNow, so its view exists on return. For user 101 the server has an
 * arrival document, shown through the docs viewer. User 102 has none, so the no-travel panel
 * replaces the WebView, and back from it returns to EventInfoFragment with drawer item 1 selected.
 */
package com.zenbetra.fragments;

import android.view.View;
import android.webkit.WebView;

import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.ralnovik.social.TestSupport;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Travel ticket: the arrival document through the embedded viewer, or the no-travel panel;
 * back goes to drawer item 1.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelWebViewFragmentTest {

    @Before
    public void setUp() {
        BackendStandIn.start();
    }

    @Test
    public void showsTheArrivalDocumentInTheViewer() {
        HomeActivity home = showTicket("101");
        WebView web = (WebView) home.findViewById(R.id.hubilo_website);
        // The URL is loaded only after the server's answer arrives off the main thread.
        TestSupport.waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Only the arrival slot's document is used.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + GeneralHelper.uriEncoding(UtilityEventApp.BASE_URL + "docs/101-arrival.pdf"),
                shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.linearNoTravel).getVisibility());

        // Robolectric's WebView fetches nothing and never calls its client, so the test calls
        // onPageFinished itself to see the progress bar hide and the page show.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.progressBarWebview).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void showsTheNoTravelPanelWithoutADocument() {
        HomeActivity home = showTicket("102");
        TestSupport.waitUntil(() -> home.findViewById(R.id.linearNoTravel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.hubilo_website).getVisibility());

        // The static selection is set to another value first, so the last check shows back reset
        // it to 1 rather than an earlier test leaving it there.
        NavigationDrawerAdapter.selected_item = 5;
        TestSupport.pressBack(home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView());
        // Moving the clock lets the fragment change that follows back finish before the checks.
        TestSupport.idleFor(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof EventInfoFragment);
        assertEquals("Event Info", home.getSupportActionBar().getTitle());
        assertEquals(1, NavigationDrawerAdapter.selected_item);
    }

    private HomeActivity showTicket(String userId) {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), userId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new TravelWebViewFragment()).commitNow();
        return home;
    }
}
