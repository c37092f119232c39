/*
 * Tests poll voting on the live-streaming screen. poll() resets BackendStandIn and stores the
 * chosen seeded poll under the screen's fixed feed key as well, so both keys name one object. It
 * returns that object so a test can change votes before the screen loads. open(rows) then signs in
 * 101, starts the activity and waits for the expected row count. The view helpers walk the rows
 * the screen builds.
 */
package com.ralnovik.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Poll voting on the live-streaming screen: the stand-in serves one of its seeded polls
 * under the screen's fixed feed id; votes and an "Others" answer go to it and the rows are
 * rebuilt with the percentages it computes.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamingPollTest {

    @Test
    public void radioVoteAndOthersAnswer() throws Exception {
        poll("5aa90c27de015473eee7614a");
        LiveStreamingHSBC activity = open(4);
        assertEquals("Which track do you attend first?", ((TextView) activity.findViewById(R.id.tvPollQuestion)).getText().toString());
        assertEquals("Product", row(activity, 0).getText().toString());
        // BackendStandIn.percentages rounds each option's share of all votes to a whole percent,
        // and gives 0 everywhere when no vote is cast. Here the seeded votes are split evenly over
        // the first two options.
        TestSupport.waitUntil(() -> labels(activity).equals("50% 50% 0% 0%"));

        // This poll takes one answer: the server removes 101 from every option, then adds it to
        // the tapped one. Three votes, one on each of three options, give round(100 × 1 / 3) = 33
        // apiece, so the labels need not add up to 100. isChecked is waited for too, because the
        // rows are rebuilt from the answer.
        row(activity, 3).performClick();
        TestSupport.waitUntil(() -> labels(activity).equals("33% 33% 0% 33%") && row(activity, 3).isChecked());
        assertTrue(voters("o7").contains("\"101\""));

        // Row 3's third child holds the free-text field and its save button.
        ViewGroup other = (ViewGroup) ((ViewGroup) options(activity).getChildAt(3)).getChildAt(2);
        ((EditText) other.getChildAt(0)).setText("Leadership");
        other.getChildAt(1).performClick();
        // The save result shows only as a toast, so its text is what the test waits on.
        TestSupport.waitUntil(() -> "Response save successfully".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (BackendStandIn.state()) {
            assertEquals("Leadership", feed().getJSONArray("others").getJSONObject(0).getString("value"));
        }
    }

    @Test
    public void checkboxVoteAndUndo() throws Exception {
        // The extra vote is added before the screen opens. The server then reports that option
        // with isVoted "1" for 101, and the row shows checked.
        poll("5aa90c27de015473eee7614b").getJSONArray("options").getJSONObject(1).getJSONArray("voters").put("101");
        LiveStreamingHSBC activity = open(3);
        assertTrue(row(activity, 1).isChecked());
        assertFalse(row(activity, 2).isChecked());

        // This poll takes several answers, so a vote toggles only the tapped option and leaves
        // 101's vote on row 1 in place. Five votes split 2, 2 and 1 give 40, 40 and 20.
        row(activity, 2).performClick();
        TestSupport.waitUntil(() -> labels(activity).equals("40% 40% 20%") && row(activity, 2).isChecked());
        assertTrue(voters("o6").contains("\"101\""));

        // The second tap finds 101 among that option's voters, removes it and does not re-add it,
        // leaving four votes split 2 and 2.
        row(activity, 2).performClick();
        TestSupport.waitUntil(() -> labels(activity).equals("50% 50% 0%") && !row(activity, 2).isChecked());
        assertFalse(voters("o6").contains("\"101\""));
    }

    /** Fresh stand-in state with the given seeded poll also served under the screen's fixed id. */
    private static JSONObject poll(String seededId) throws Exception {
        BackendStandIn.start();
        JSONObject feeds = BackendStandIn.state().getJSONObject("feeds");
        // put stores the same JSONObject again, not a copy, so the fixed key and the seeded key
        // share one poll.
        feeds.put("5aa90c27de015473eee76144", feeds.getJSONObject(seededId));
        return feed();
    }

    private static LiveStreamingHSBC open(int rows) {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.signIn(context, "101");
        Intent intent = new Intent(context, LiveStreamingHSBC.class).putExtras(new Bundle());
        LiveStreamingHSBC activity = Robolectric.buildActivity(LiveStreamingHSBC.class, intent).setup().get();
        // Rows are added only after the feed answer arrives, so the row count marks a loaded poll.
        // A wrong count times out after ten seconds.
        TestSupport.waitUntil(() -> options(activity).getChildCount() == rows);
        return activity;
    }

    private static JSONObject feed() throws Exception {
        return BackendStandIn.state().getJSONObject("feeds").getJSONObject("5aa90c27de015473eee76144");
    }

    private static String voters(String optionId) throws Exception {
        synchronized (BackendStandIn.state()) {
            JSONObject f = feed();
            for (int i = 0; i < f.getJSONArray("options").length(); i++) {
                if (f.getJSONArray("options").getJSONObject(i).getString("_id").equals(optionId)) {
                    // An option without voters gives null, which concatenation turns into "null".
                    // An unknown option id gives "".
                    return f.getJSONArray("options").getJSONObject(i).optJSONArray("voters") + "";
                }
            }
            return "";
        }
    }

    private static ViewGroup options(LiveStreamingHSBC activity) {
        return (ViewGroup) activity.findViewById(R.id.linearPollOptions);
    }

    /** Row i: its option button and its percentage label share the row's first child. */
    private static CompoundButton row(LiveStreamingHSBC activity, int i) {
        return (CompoundButton) cell(activity, i, 0);
    }

    private static String labels(LiveStreamingHSBC activity) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < options(activity).getChildCount(); i++) {
            // The first label gets no leading space, so four rows read like "50% 50% 0% 0%".
            s.append(i == 0 ? "" : " ").append(((TextView) cell(activity, i, 1)).getText());
        }
        return s.toString();
    }

    private static View cell(LiveStreamingHSBC activity, int i, int j) {
        return ((ViewGroup) ((ViewGroup) options(activity).getChildAt(i)).getChildAt(0)).getChildAt(j);
    }
}
