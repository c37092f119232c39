/*
 * Opens LiveStreamingHSBC as user 101 with an empty extras bundle and waits for the post's comment
 * counter to read 2 Comments. The tests then cover listing, adding and deleting comments, the
 * likes counter opening LikeActivity, and deleting the post from the options sheet. Assertions
 * read BackendStandIn's state JSON directly, so each UI action is checked against what the backend
 * stored. row() polls until a list position is bound, because data arrives after other threads
 * finish their loads.
 */
package com.ralnovik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbetra.activityStream.BottomSheetOptionsMenuFragment;
import com.zenbetra.activityStream.LikeActivity;
import com.zenbetra.activityStream.RecyclerViewOptionsMenuAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Comments, who liked and the post's options sheet on the live-streaming screen,
 * against the stand-in's post 5aa90c27de015473eee76144 (comments c1 by 101 and c2 by 103, liked by
 * 102 and 103), signed in as 101.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingCommentsTest {

    private static final String FEED = "5aa90c27de015473eee76144";

    private LiveStreamingHSBC activity;

    @Before
    public void open() {
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.signIn(context, "101");
        Intent intent = new Intent(context, LiveStreamingHSBC.class).putExtras(new Bundle());
        activity = Robolectric.buildActivity(LiveStreamingHSBC.class, intent).setup().get();
        // The counter text is the ready signal: it shows 2 Comments only once the post's data has
        // arrived.
        TestSupport.waitUntil(() -> text(activity.findViewById(R.id.tvComment)).equals("2 Comments"));
    }

    @Test
    public void commentsAreListedAddedAndDeleted() throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerComment);
        // Lets posted work run before polling for the comment adapter, which can still be null at
        // this point.
        TestSupport.idleFor(5000);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Asha Verma", text(row(list, 0).findViewById(R.id.tvCommentName)));
        assertEquals("Great start to the day!", text(row(list, 0).findViewById(R.id.tvCommentText)));
        // Row 1 is c2 by user 103, so signed-in user 101 gets no delete icon on it.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ivCommentDelete).getVisibility());

        View submit = activity.findViewById(R.id.submit);
        // With the field empty, the click sends nothing: the button stays clickable and the stored
        // count stays 2.
        submit.performClick();
        assertTrue(submit.isClickable());
        assertEquals(2, comments().length());

        // The server refuses a comment of spaces; the button comes back for the next try.
        ((EditText) activity.findViewById(R.id.editTextComment)).setText("   ");
        submit.performClick();
        // Non-empty text disables the button while the request is in flight; it is re-enabled once
        // the refusal comes back.
        assertFalse(submit.isClickable());
        TestSupport.waitUntil(submit::isClickable);
        assertEquals(2, comments().length());

        ((EditText) activity.findViewById(R.id.editTextComment)).setText("See you at lunch");
        submit.performClick();
        // The counter reaching 3 marks the backend's acceptance; the new comment is appended at
        // index 2.
        TestSupport.waitUntil(() -> text(activity.findViewById(R.id.tvComment)).equals("3 Comments"));
        assertEquals("See you at lunch", comments().getJSONObject(2).getString("comment"));

        // Row 0 is c1 by user 101, so its delete icon is shown; deleting it leaves c2 first in the
        // stored array.
        row(list, 0).findViewById(R.id.ivCommentDelete).performClick();
        TestSupport.waitUntil(() -> text(activity.findViewById(R.id.tvComment)).equals("2 Comments"));
        assertEquals(2, comments().length());
        assertEquals("c2", comments().getJSONObject(0).getString("_id"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void likesCounterListsWhoLiked() throws Exception {
        activity.findViewById(R.id.tsLikesCounter).performClick();
        // The click starts LikeActivity with the feed ID and the whole post as extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(FEED, started.getStringExtra("feedId"));
        assertNotNull(started.getSerializableExtra("post"));

        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, started).setup().get();
        final RecyclerView list = (RecyclerView) likes.findViewById(R.id.recyclerLikes);
        // Expected names come from the backend's users object for each ID in likedBy, in order, so
        // list row i must match likedBy entry i.
        JSONArray likedBy = feed().getJSONArray("likedBy");
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == likedBy.length());
        for (int i = 0; i < likedBy.length(); i++) {
            JSONObject user = BackendStandIn.state().getJSONObject("users").getJSONObject(likedBy.getString(i));
            assertEquals(user.getString("firstname") + " " + user.getString("lastname"),
                    text(row(list, i).findViewById(R.id.tvLikeName)));
        }
    }

    @Test
    public void optionsSheetDeletesThePost() throws Exception {
        final List<String> statuses = new ArrayList<>();
        // The activity's delete callback is a private field, so reflection swaps in a recorder
        // that logs status, position and type as one string.
        Field field = LiveStreamingHSBC.class.getDeclaredField("deleteInterfaceActivityStream");
        field.setAccessible(true);
        field.set(activity, (RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream)
                (status, position, post, type) -> statuses.add(status + " " + position + " " + type));

        activity.findViewById(R.id.ivOptionsMenu).performClick();
        // The sheet is a fragment whose dialog shows later; both must exist before its list is
        // read.
        TestSupport.waitUntil(() -> sheet() != null && sheet().getDialog().isShowing());
        RecyclerView options = (RecyclerView) sheet().getDialog().findViewById(R.id.recyclerOptions);
        assertEquals("Delete", text(row(options, 0)));
        row(options, 0).performClick();

        // Done once the callback has fired and the sheet fragment has left the activity.
        TestSupport.waitUntil(() -> !statuses.isEmpty() && sheet() == null);
        // Status 200 at position 0 with type feed.
        assertEquals("200 0 feed", statuses.get(0));
        assertFalse(BackendStandIn.state().getJSONObject("feeds").has(FEED));
    }

    /**
     * Returns null when no options sheet is attached, which is how the tests see it close.
     */
    private BottomSheetOptionsMenuFragment sheet() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetOptionsMenuFragment) {
                return (BottomSheetOptionsMenuFragment) f;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Polls until the row is bound, since a position not yet laid out gives null.
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static JSONObject feed() throws Exception {
        return BackendStandIn.state().getJSONObject("feeds").getJSONObject(FEED);
    }

    private static JSONArray comments() throws Exception {
        // Reads under the state object's monitor, so the read does not interleave with code that
        // changes the comments while holding that lock.
        synchronized (BackendStandIn.state()) {
            return feed().getJSONArray("comments");
        }
    }
}
