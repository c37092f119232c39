/*
 * Launches HomeActivity under Robolectric against BackendStandIn as signed-in user 101, then
 * prints the toolbar title, the titles of drawer rows whose relNavBar is visible, and the class of
 * the fragment in container_body. It asserts nothing; the result is only what reaches standard
 * out.
 */
package com.ralnovik.social;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenbetra.fragments.FragmentDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * The app's host: starts the backend stand-in, stores a signed-in user's settings,
 * launches the launcher activity HomeActivity and prints what the home screen shows. Run with
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppStart {

    @Test
    public void start() {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signIn(app, "101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Gives the backend calls and fragment transactions started during setup time to finish
        // before the screen is read.
        TestSupport.idleFor(1000);

        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        System.out.println("Drawer rows:");
        // FragmentDrawer keeps the list in a static field, so it is read from the class rather
        // than through the activity.
        RecyclerView rows = FragmentDrawer.recyclerView;
        // getChildCount counts only rows the RecyclerView has laid out, which the 1600dp-high
        // screen set in @Config makes room for.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows whose relNavBar is hidden are skipped, so entries the app hides are not
            // printed.
            if (row.findViewById(R.id.relNavBar).getVisibility() == View.VISIBLE) {
                System.out.println("  " + ((TextView) row.findViewById(R.id.title)).getText());
            }
        }
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        System.out.println("Screen in container_body: " + screen.getClass().getName());
    }
}
