/*
 * A bottom sheet that shows a one-row options list for a post and deletes the post when that row
 * is tapped. onCreateView builds the list with RecyclerViewOptionsMenuAdapter, which calls back
 * onOptionSelected with the row's index. Index 0 starts DeleteFeedAsync with the stored user id
 * and the post id that feedId picks. The task posts on a pool thread, then on the UI thread hands
 * the server's status, together with the position, post and type given at construction, to the
 * delete listener, and dismisses the sheet.
 */
package com.zenbetra.activityStream;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnovik.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Bottom sheet of choices for one post. Delete removes the post on the server, hands the
 * answer's status with the position, post and type to DeleteInterfaceActivityStream, and closes.
 */
public class BottomSheetOptionsMenuFragment extends BottomSheetDialogFragment {

    private Post post;
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterface;
    /**
     * position and type aren't used here; they are passed back unchanged to onDeleteFeed so the
     * listener can find the post in its own list.
     */
    private int position;
    private String type;

    public BottomSheetOptionsMenuFragment(Post post, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterface, int position, String type) {
        this.post = post;
        this.deleteInterface = deleteInterface;
        this.position = position;
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments_options_sheet, container, false);
        // The order of this list is the contract with onOptionSelected: the delete entry has to
        // stay at index 0.
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.comments_delete));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerOptions);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerViewOptionsMenuAdapter(getActivity(), options, this));
        return view;
    }

    /**
     * The only choice, at position 0, is delete.
     */
    void onOptionSelected(int option) {
        if (option == 0) {
            // executeOnExecutor runs the task on the thread pool instead of the default serial
            // executor, so it doesn't wait behind other AsyncTasks.
            new DeleteFeedAsync(new GeneralHelper(getActivity()).loadPreferences("logged_in_user_id"), feedId(post))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The server id of the post, read from the part its type flag names.
     */
    private static String feedId(Post post) {
        // The flags are checked in this fixed order and the first true one wins; a post with none
        // of them set is treated as a video post.
        if (post.isDF()) return post.getDfNewsFeed().getId();
        if (post.isHasImg()) return post.getPhotoNewsFeed().get_id();
        if (post.isSelfie()) return post.getSelfieNewsFeed().get_id();
        if (post.isIntroduction()) return post.getIntroduction().getId();
        if (post.isLink()) return post.getMetaData().getId();
        if (post.isPoll()) return post.getPoll().get_id();
        return post.getVideoNewsFeed().get_id();
    }

    /**
     * Deletes the post on the server, reports the status and closes the sheet.
     */
    private class DeleteFeedAsync extends AsyncTask<String, String, String> {

        private String userId, feedId;

        DeleteFeedAsync(String userId, String feedId) {
            this.userId = userId;
            this.feedId = feedId;
        }

        @Override
        protected String doInBackground(String... params) {
            FormBody body = new FormBody.Builder().add("user_id", userId).add("feedId", feedId).build();
            return GeneralHelper.postWS(UtilityEventApp.URL_DELETE_FEED, body);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The answer is parsed as JSON; if it doesn't parse or has no status, the
                // exception is only printed and the listener isn't told.
                deleteInterface.onDeleteFeed(new JSONObject(result).getString("status"), position, post, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is outside the try, so the sheet closes even when reporting failed.
            dismiss();
        }
    }
}
