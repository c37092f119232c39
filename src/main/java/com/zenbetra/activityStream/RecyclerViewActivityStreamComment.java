/*
 * Adapter over the comments of one post. A bound row shows the commenter's name, text and age,
 * loads the profile picture through ImageLoader, and shows the delete icon only on comments whose
 * user_id equals the signed-in id read in the constructor. A tap starts DeleteCommentAsync on the
 * pool. When the server answers status 200, it removes that Comment from the current list,
 * refreshes, and calls updateCommentCount on the activity. update swaps in a new list, and later
 * deletes act on that list.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnovik.social.R;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Lists the comments of a post: commenter, picture, text and age. The signed-in user's own
 * comments carry a delete icon; a delete the server accepts removes the row and tells the
 * activity through UpdateCommentCountDelete.
 */
public class RecyclerViewActivityStreamComment extends RecyclerView.Adapter<RecyclerViewActivityStreamComment.ViewHolder> {

    private Activity activity;
    private ArrayList<Comment> comments;
    private ImageLoader imageLoader;
    /**
     * This id is read once at construction, so a sign-in change while the adapter exists isn't
     * seen.
     */
    private String loggedInUserId;

    public RecyclerViewActivityStreamComment(Activity activity, ArrayList<Comment> comments) {
        this.activity = activity;
        this.comments = comments;
        this.imageLoader = new ImageLoader(activity);
        this.loggedInUserId = new GeneralHelper(activity).loadPreferences("logged_in_user_id");
    }

    /**
     * The reference is replaced, not copied into, so the caller's list is the one that later
     * deletes remove from.
     */
    public void update(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.comments_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Comment comment = comments.get(position);
        holder.tvName.setText(comment.getFirstname() + " " + comment.getLastname());
        holder.tvComment.setText(comment.getComment());
        holder.tvTime.setText(age(comment.getTime()));
        // The picture address is the profile-image base address followed by the comment's stored
        // image path.
        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + comment.getUserImgUrl(), holder.ivProfile,
                false, holder.progressBar, false, R.drawable.default_profile_pic);
        // The non-empty test keeps a missing signed-in id from matching comments whose user_id is
        // also empty, which is Comment's default.
        boolean own = !loggedInUserId.equals("") && loggedInUserId.equals(comment.getUser_id());
        holder.ivDelete.setVisibility(own ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because holders are reused. It captures this
        // row's Comment rather than its position, so the right comment is deleted even if rows
        // shift before the tap.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteCommentAsync(comment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * "5 minutes ago" style age of a time in seconds or milliseconds; "" when it is no number.
     */
    private static String age(String time) {
        try {
            long t = Long.parseLong(time);
            // Values below 10^12 are taken as seconds and scaled: 1500000000 becomes 1500000000000
            // ms, while 1500000000000 is already in milliseconds and stays as it is.
            if (t < 1000000000000L) {
                t *= 1000;
            }
            // The age is measured against the current clock, with minutes as the finest unit
            // shown.
            return DateUtils.getRelativeTimeSpanString(t, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (NumberFormatException e) {
            // This also covers "" and null, which parseLong rejects with this same exception.
            return "";
        }
    }

    /**
     * Looks up a row's views once, so binding doesn't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvComment, tvTime;
        ImageView ivProfile, ivDelete;
        ProgressBar progressBar;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvCommentName);
            tvComment = (TextView) view.findViewById(R.id.tvCommentText);
            tvTime = (TextView) view.findViewById(R.id.tvCommentTime);
            ivProfile = (ImageView) view.findViewById(R.id.ivCommentProfile);
            ivDelete = (ImageView) view.findViewById(R.id.ivCommentDelete);
            progressBar = (ProgressBar) view.findViewById(R.id.progressCommentProfile);
        }
    }

    /**
     * Asks the server to delete one comment; on status 200 the row leaves the list.
     */
    private class DeleteCommentAsync extends AsyncTask<String, String, String> {

        private Comment comment;

        DeleteCommentAsync(Comment comment) {
            this.comment = comment;
        }

        @Override
        protected String doInBackground(String... params) {
            // The user id is the one captured in the adapter's constructor, not read again at
            // delete time.
            FormBody body = new FormBody.Builder()
                    .add("user_id", loggedInUserId)
                    .add("commentId", comment.get_id()).build();
            return GeneralHelper.postWS(UtilityEventApp.URL_DELETE_COMMENT_FEED, body);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Only status 200 changes the list; any other status or a parse failure leaves the
                // row in place.
                if (new JSONObject(result).getInt("status") == 200) {
                    // Comment doesn't override equals, so this removes exactly this instance, and
                    // does nothing if update has already swapped in a list that lacks it.
                    comments.remove(comment);
                    // The refresh comes before the callback; if the activity doesn't implement
                    // UpdateCommentCountDelete, the cast throws into the catch below after the row
                    // is already gone.
                    notifyDataSetChanged();
                    ((UpdateCommentCountDelete) activity).updateCommentCount("Success");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Told after a comment was deleted, with "Success".
     */
    public interface UpdateCommentCountDelete {
        /**
         * The adapter calls this only with the literal "Success".
         */
        void updateCommentCount(String success);
    }
}
