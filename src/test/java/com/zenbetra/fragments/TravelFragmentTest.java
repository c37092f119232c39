/*
 * Tests the My Travel list against BackendStandIn. showMyTravel signs in the given user, builds
 * HomeActivity, shows view 18, waits until the list exists, and keeps the activity in home so
 * tests can read the intents it starts. The server answers with a title and a URL for each of
 * three slots, giving "" where a slot has none. The tests check that titles and URLs stay paired
 * when a title is empty, and also cover a user with nothing, the exit dialog and offline.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnovik.social.CaseStudyActivity;
import com.ralnovik.social.HomeActivity;
import com.ralnovik.social.R;
import com.ralnovik.social.TestSupport;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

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
 * My Travel: the signed-in user's document titles from the server, a tap opening the
 * document under its title in CaseStudyActivity; a user without documents gets an empty list;
 * back asks to exit; offline only the connection message shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelFragmentTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        BackendStandIn.start();
    }

    @Test
    public void listsTheTitlesAndOpensTheTappedDocument() {
        ListView list = showMyTravel("101");
        // The adapter is set only once the server answer is applied, so null means the list is
        // still loading.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // travel() walks the slots arrival, departure, third in that order, so the titles come
        // back in that order.
        assertEquals("Arrival flight Departure flight Hotel voucher",
                list.getAdapter().getItem(0) + " " + list.getAdapter().getItem(1) + " " + list.getAdapter().getItem(2));

        // Position 1 is the departure slot.
        shadowOf(list).performItemClick(1);

        Intent started = shadowOf(home).getNextStartedActivity();
        // The server builds each document URL as UtilityEventApp.BASE_URL plus the stored file
        // path.
        String url = UtilityEventApp.BASE_URL + "docs/101-departure.pdf";
        assertEquals(CaseStudyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url + " Departure flight", started.getStringExtra("url") + " " + started.getStringExtra("title"));
        // Robolectric only records the intent, so CaseStudyActivity is built from it by hand.
        CaseStudyActivity caseStudy = Robolectric.buildActivity(CaseStudyActivity.class, started).setup().get();
        assertEquals("Departure flight", ((Toolbar) caseStudy.findViewById(R.id.toolbar)).getTitle());
        // The document opens through the docs viewer address, with the URL encoded by
        // GeneralHelper.uriEncoding.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + GeneralHelper.uriEncoding(url),
                shadowOf((WebView) caseStudy.findViewById(R.id.webViewCaseStudy)).getLastLoadedUrl());
    }

    @Test
    public void aSlotWithAnEmptyTitleKeepsTitlesAndDocumentsMatched() throws Exception {
        // Blanking the arrival title before the screen loads makes the server send "" for that
        // title while its URL stays. The list drops that slot, leaving two rows, and row 0 must
        // then open the departure document, not the arrival one.
        BackendStandIn.state().getJSONObject("travel").getJSONObject("101").getJSONObject("arrival").put("title", "");
        ListView list = showMyTravel("101");
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("Departure flight " + UtilityEventApp.BASE_URL + "docs/101-departure.pdf",
                started.getStringExtra("title") + " " + started.getStringExtra("url"));
    }

    @Test
    public void aUserWithoutDocumentsGetsAnEmptyList() {
        // For user 102 the answer leaves every slot empty, so the list gets an adapter with no
        // rows rather than none at all.
        ListView list = showMyTravel("102");
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        // Back is sent to the fragment's root view, where the fragment listens for keys.
        TestSupport.pressBack(home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Moving the clock runs work posted with a delay after the confirmation, before the
        // finishing check.
        TestSupport.idleFor(100);
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineShowsTheConnectionMessage() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ListView list = showMyTravel("101");
        // The toast is read with no wait, so it must be shown as the screen opens, and no adapter
        // is ever set.
        assertEquals("No internet connection. Please check your connection and try again.", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
    }

    private ListView showMyTravel(String userId) {
        TestSupport.signIn(RuntimeEnvironment.getApplication(), userId);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.displayView(18);
        // The fragment may attach after displayView returns, so its list is waited for.
        TestSupport.waitUntil(() -> home.findViewById(R.id.listMyTravel) != null);
        return (ListView) home.findViewById(R.id.listMyTravel);
    }
}
