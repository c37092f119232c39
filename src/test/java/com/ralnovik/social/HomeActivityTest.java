/*
 * Exercises HomeActivity under Robolectric, signed in as user 101: the first screen, drawer taps,
 * the networking submenu, the second menu in container_body2, the login redirect for unregistered
 * users, routing by notification intents, and back handling. Each test starts its own activity
 * through start(), which idles a second so fragments and backend callbacks land. Static state in
 * HomeActivity and NavigationDrawerAdapter outlives an activity, so setUp resets it before every
 * test. Drawer rows are reached through the static FragmentDrawer.recyclerView and tapped with
 * tap(), which also steps the drawer's slide.
 */
package com.ralnovik.social;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.AttendeeFragment;
import com.zenbetra.fragments.BookmarkListFragment;
import com.zenbetra.fragments.DiscussionForumFragment;
import com.zenbetra.fragments.EventInfoFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.MyAppointmentFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.ScheduleFragment;
import com.zenbetra.fragments.SpeakerFragment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.vcard.VCardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen through HomeActivity: start, drawer navigation, the second menu,
 * the registration gate, notification routing and back.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // These statics survive between tests in the same JVM; without the reset, a test that sets
        // flag to 1 or moves the selection would change the next test's first screen.
        HomeActivity.flag = 0;
        NavigationDrawerAdapter.selected_item = 1;
        NavigationDrawerAdapter.isNetworkOpen = false;
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "101");
    }

    private HomeActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle then lets
        // posted work finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        TestSupport.idleFor(1000);
        return home;
    }

    private static Fragment shown(HomeActivity home, int container) {
        return home.getSupportFragmentManager().findFragmentById(container);
    }

    private static View row(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here.
        return FragmentDrawer.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and lets the fragment transaction and the drawer settle. */
    private static void tap(View view, int id) {
        view.findViewById(id).performClick();
        settle();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private static void settle() {
        // Ten 100 ms steps make one second in all; each computeScroll moves the drawer's scroller
        // on toward its end position.
        for (int i = 0; i < 10; i++) {
            TestSupport.idleFor(100);
            HomeActivity.drawer.computeScroll();
        }
    }

    @Test
    public void startShowsToolbarDrawerAndEventInfo() {
        HomeActivity home = start(null);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.toolbar);
        assertEquals("Event Info", toolbar.getTitle());
        // The adapter holds 25 items, counting rows whose relNavBar may be hidden.
        assertEquals(25, FragmentDrawer.recyclerView.getAdapter().getItemCount());
        assertTrue(shown(home, R.id.container_body) instanceof EventInfoFragment);
        assertEquals(View.GONE, home.findViewById(R.id.container_body2).getVisibility());
    }

    @Test
    public void drawerTapShowsScreenTitleAndColourAndHidesEmptyFlag() {
        // An empty all_about_you makes drawer row 3 hidden, which the last assertion checks.
        app.getSharedPreferences(GeneralHelper.PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
                .putString("all_about_you", "").commit();
        HomeActivity home = start(null);
        // false opens the drawer without animation, so it is already open when the row is tapped.
        HomeActivity.drawer.openDrawer(Gravity.LEFT, false);

        tap(row(5), R.id.relNavBar);

        assertTrue(shown(home, R.id.container_body) instanceof ScheduleFragment);
        assertEquals("Conference Agenda", home.getSupportActionBar().getTitle());
        assertFalse(HomeActivity.drawer.isDrawerOpen(Gravity.LEFT));
        // The tapped row's title takes the selected colour.
        assertEquals(Color.parseColor("#1E88E5"), ((TextView) row(5).findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(View.GONE, row(3).findViewById(R.id.relNavBar).getVisibility());
    }

    @Test
    public void networkingOpensSubMenuAndDeleteRemovesRow() {
        HomeActivity home = start(null);

        // Tapping networking row 6 expands its lnrMenu instead of switching screens; the Attendees
        // entry inside that submenu does the switch.
        tap(row(6), R.id.relNavBar);
        assertEquals(View.VISIBLE, row(6).findViewById(R.id.lnrMenu).getVisibility());
        tap(row(6), R.id.tvAttendees);

        assertTrue(shown(home, R.id.container_body) instanceof AttendeeFragment);
        assertEquals("Attendees", home.getSupportActionBar().getTitle());

        ((NavigationDrawerAdapter) FragmentDrawer.recyclerView.getAdapter()).delete(3);
        TestSupport.idleFor(1000);
        assertEquals(24, FragmentDrawer.recyclerView.getAdapter().getItemCount());
        assertEquals("Live Streaming", ((TextView) row(3).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void secondMenuUsesContainerBody2ForRegisteredUsersOnly() {
        // flag 1 makes the drawer show the second menu, whose screens go into container_body2
        // while container_body is hidden.
        HomeActivity.flag = 1;
        HomeActivity home = start(null);

        tap(row(2), R.id.relNavBar);
        assertTrue(shown(home, R.id.container_body2) instanceof BookmarkListFragment);
        assertEquals(View.GONE, home.findViewById(R.id.container_body).getVisibility());
        assertEquals("My Favorites", home.getSupportActionBar().getTitle());

        // Once the user is unregistered, tapping row 1 changes neither the fragment in
        // container_body2 nor the title.
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        tap(row(1), R.id.relNavBar);
        assertTrue(shown(home, R.id.container_body2) instanceof BookmarkListFragment);
        assertEquals("My Favorites", home.getSupportActionBar().getTitle());
    }

    @Test
    public void unregisteredUserGetsLoginForFeedNetworkingAndMeetings() {
        new UsaerLoginPreferenceUtil(app).saveRegisterCompleately(false);
        HomeActivity home = start(null);
        // Positions 2, 6 and 7 each start LoginSocial; getNextStartedActivity takes one started
        // intent per pass, so each pass checks its own redirect.
        for (int position : new int[]{2, 6, 7}) {
            home.onDrawerItemSelected(null, position);
            assertEquals(LoginSocial.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        TestSupport.idleFor(1000);
        // The refused selections leave the first screen in container_body.
        assertTrue(shown(home, R.id.container_body) instanceof EventInfoFragment);
    }

    @Test
    public void notificationsRouteToTheirScreens() {
        // Extras win in a fixed order; actions count only when the intent has other extras.
        Object[][] cases = {
                {new Intent().putExtra("notification_poll", 1).putExtra("notification_df", 1), PollsFragment.class},
                {new Intent().putExtra("notification_df", 1), DiscussionForumFragment.class},
                {new Intent().putExtra("notification_meeting", 1), MyAppointmentFragment.class},
                {new Intent().putExtra("notification_agenda", 1), ScheduleFragment.class},
                {new Intent().putExtra("assistant", 1), EventInfoFragment.class},
                {new Intent("ACTIVITY_DF").putExtra("x", 1), DiscussionForumFragment.class},
                {new Intent("ACTIVITY_POLL").putExtra("x", 1), PollsFragment.class},
                {new Intent("ACTIVITY_METTING").putExtra("x", 1), MyAppointmentFragment.class},
                {new Intent("ACTIVITY_FEED").putExtra("x", 1), ActivityFeedFragment.class},
                {new Intent("OTHER").putExtra("vcard", 1), VCardFragment.class},
                {new Intent("OTHER").putExtra("x", 1), EventInfoFragment.class},
                {new Intent("ACTIVITY_DF"), EventInfoFragment.class},
        };
        // The first case carries both poll and df extras and lands on polls, so the poll extra is
        // checked before df.
        for (Object[] c : cases) {
            assertEquals(c[1], shown(start((Intent) c[0]), R.id.container_body).getClass());
        }
        // Message and notification actions start another activity with is_message set instead of
        // placing a fragment, so container_body stays empty.
        String[][] screens = {{"ACTIVITY_MESSAGE", MessageActivityFragment.class.getName()},
                {"ACTIVITY_NOTIFICATION", NotificationActivityFragment.class.getName()}};
        for (String[] s : screens) {
            HomeActivity home = start(new Intent(s[0]).putExtra("x", 1));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(s[1], next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("is_message", false));
            assertNull(shown(home, R.id.container_body));
        }
    }

    @Test
    public void backClosesOpenDrawerFirstThenFinishesOnOneBackStackEntry() {
        HomeActivity home = start(null);
        HomeActivity.drawer.openDrawer(Gravity.LEFT, false);
        // With the drawer open, back only closes it and the activity keeps running.
        home.onBackPressed();
        settle();
        assertFalse(HomeActivity.drawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(home.isFinishing());

        // With one back-stack entry, back finishes the activity instead of popping, so
        // SpeakerFragment is still the shown fragment.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_body, new SpeakerFragment()).addToBackStack(null).commit();
        TestSupport.idleFor(1000);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(shown(home, R.id.container_body) instanceof SpeakerFragment);
    }
}
