/*
 * Drives GetFeedDataFromID against BackendStandIn for seven known feed IDs and one unknown ID,
 * signed in as user 101. Each case is a feed ID, the expected author's user ID and the expected
 * describe() string; load() runs the task on AsyncTask's pool and polls until its callback fires.
 * describe() flattens a Post into its set type flags followed by the fields of the one model that
 * matches, so a wrong flag and any field mismatch both show as one string difference. The author
 * is checked separately against the authors map.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.ralnovik.social.TestSupport;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The feed loader: one Post per seeded feed type, with the one type flag and the fields of
 * the stand-in's answer for signed-in user 101, and null for a feed the stand-in does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class GetFeedDataFromIDTest {

    /**
     * Filled by the task's callback and read after the wait; both are reset per load, so loads
     * must run one after another.
     */
    private Post loaded;
    private boolean done;

    @Test
    public void buildsEachFeedTypeAndNullForAnUnknownId() {
        BackendStandIn.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestSupport.signIn(activity, "101");
        // Columns are feed ID, author user ID and expected describe() output; in the poll row each
        // answer reads option/count/isVoted/percent, so Product/1/0/50 is one vote, not voted by
        // 101, fifty percent.
        String[][] cases = {
                {"5aa90c27de015473eee76145", "101", "DF Who is joining the evening meetup? 1 0 0 1700001000000 101"},
                {"5aa90c27de015473eee76146", "103", "PHOTO Booth setup done g1.png g1.png 0 0 0 1700002000000"},
                {"5aa90c27de015473eee76147", "102", "GIF Team selfie g2.png g2.png 1 0 1 1700003000000"},
                {"5aa90c27de015473eee76148", "103", "INTRO Looking for co-founders in logistics LOOKING_FOR INTRO 0 0"},
                {"5aa90c27de015473eee76149", "101", "LINK Talk slides https://example.com/slides Product discovery in ten steps g3.png 0 0"},
                {"5aa90c27de015473eee7614a", "102", "POLL Which track do you attend first? RADIO 1 0 Product/1/0/50 Engineering/1/0/50 Design/0/0/0 Others/0/0/0"},
                {"5aa90c27de015473eee76144", "102", "VIDEO Opening keynote, live from the main hall kX3vE7pL2mQ 2 2 0 1700000000000"},
        };
        Map<String, String> authors = new HashMap<>();
        authors.put("101", "101 Asha Verma/Product Manager/Northwind Labs/user101.png");
        authors.put("102", "102 Marco Bellini/Head of Events/Bluegate Media/user102.png");
        authors.put("103", "103 Lena Fischer/Engineer/Orbit Systems/user103.png");
        for (String[] c : cases) {
            Post post = load(activity, c[0]);
            // The feed ID is the assertion message, so a failure names which case broke.
            assertEquals(c[0], c[2], describe(post));
            User u = post.getUser();
            // The author is rendered as user ID, a space, then name, designation, organisation and
            // picture joined by slashes, the same shape as the authors map values.
            assertEquals(authors.get(c[1]), u.getUser_id() + " " + String.join("/", u.getName(), u.getDesignation(), u.getOrganization(), u.getProfilePicUrl()));
        }
        // An ID the backend has no feed for must reach the callback as null, not as an empty Post.
        assertNull(load(activity, "5aa90c27de0154730000dead"));
    }

    private Post load(Activity activity, String feedId) {
        // Reset before each start; otherwise waitUntil would return at once with the previous
        // case's Post.
        done = false;
        new GetFeedDataFromID(feedId, activity, post -> {
            loaded = post;
            done = true;
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        TestSupport.waitUntil(() -> done);
        return loaded;
    }

    /** The set type flags, then that type's fields, space-separated. */
    private static String describe(Post p) {
        // Flags are listed in a fixed order; a Post with an extra flag still prints fields from
        // the first matching branch below, so the extra flag shows up in the string.
        String flags = (p.isDF() ? "DF " : "") + (p.isHasImg() ? "PHOTO " : "") + (p.isSelfie() ? "GIF " : "")
                + (p.isIntroduction() ? "INTRO " : "") + (p.isLink() ? "LINK " : "") + (p.isPoll() ? "POLL " : "")
                + (p.isVideo() ? "VIDEO " : "");
        if (p.isDF()) {
            return flags + String.join(" ", p.getDfNewsFeed().getInfo(), p.getDfNewsFeed().getLikes(), p.getDfNewsFeed().getCommentCount(),
                    p.getDfNewsFeed().getIsLikedBy(), p.getDfNewsFeed().getCreatedTime(), p.getDfNewsFeed().getUser_id());
        } else if (p.isHasImg()) {
            return flags + String.join(" ", p.getPhotoNewsFeed().getInfo(), p.getPhotoNewsFeed().getImage(), p.getPhotoNewsFeed().getThumb(),
                    p.getPhotoNewsFeed().getLikes(), p.getPhotoNewsFeed().getCommentCount(), p.getPhotoNewsFeed().getIsLikedBy(), p.getPhotoNewsFeed().getCreatedAt());
        } else if (p.isSelfie()) {
            return flags + String.join(" ", p.getSelfieNewsFeed().getInfo(), p.getSelfieNewsFeed().getImage(), p.getSelfieNewsFeed().getThumb(),
                    p.getSelfieNewsFeed().getLikes(), p.getSelfieNewsFeed().getCommentCount(), p.getSelfieNewsFeed().getIsLikedBy(), p.getSelfieNewsFeed().getCreatedAt());
        } else if (p.isIntroduction()) {
            return flags + String.join(" ", p.getIntroduction().getInfo(), p.getIntroduction().getIntro_type(), p.getIntroduction().getFeedType(),
                    p.getIntroduction().getLikes(), p.getIntroduction().getIsLikedBy());
        } else if (p.isLink()) {
            return flags + String.join(" ", p.getMetaData().getTitle(), p.getMetaData().getUrl(), p.getMetaData().getDescription(),
                    p.getMetaData().getImageURL(), p.getMetaData().getLikes(), p.getMetaData().getIsLikedBy());
        } else if (p.isPoll()) {
            StringBuilder s = new StringBuilder(flags + String.join(" ", p.getPoll().getPollQuestion(), p.getPoll().getResponseType(),
                    p.getPoll().getIsOtherOption(), p.getPoll().getLikes()));
            // Each answer appends option, count, isVoted and percent; answers with no votes appear
            // as 0/0/0.
            for (PollAnswerNewsFeed a : p.getPoll().getPollAnsArray()) {
                s.append(' ').append(String.join("/", a.getOption(), a.getCount(), a.getIsVoted(), a.getPercent()));
            }
            return s.toString();
        }
        // Reached for any Post with none of the earlier flags, not only video ones.
        return flags + String.join(" ", p.getVideoNewsFeed().getInfo(), p.getVideoNewsFeed().getVideo(), p.getVideoNewsFeed().getLikes(),
                p.getVideoNewsFeed().getCommentCount(), p.getVideoNewsFeed().getIsLikedBy(), p.getVideoNewsFeed().getCreatedAt());
    }
}
