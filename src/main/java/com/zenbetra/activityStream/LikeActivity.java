/*
 * Screen listing the users who liked one feed. onCreate makes the toolbar's navigation icon finish
 * the screen, binds RecyclerViewLikes to the activity's users list, and starts GetLikesAsync with
 * the stored user id and the feedId extra. The task posts both to the likes address on a pool
 * thread. On the UI thread it appends one User per entry of the answer's data array to that same
 * list, then refreshes the adapter.
 */
package com.zenbetra.activityStream;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralnovik.social.R;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * Lists who liked a post (extras "post" and "feedId"), as the server reports them.
 */
public class LikeActivity extends AppCompatActivity {

    /**
     * This list is shared with the adapter: the task adds to it in place and notifies, so it must
     * stay the same list object.
     */
    private ArrayList<User> users = new ArrayList<>();
    private RecyclerViewLikes adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comments_activity_likes);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.comments_likes_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon simply closes this screen rather than starting a parent activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerLikes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerViewLikes(this, users);
        recyclerView.setAdapter(adapter);
        // The pool executor keeps this fetch from queueing behind other AsyncTasks on the serial
        // executor.
        new GetLikesAsync(new GeneralHelper(this).loadPreferences("logged_in_user_id"), getIntent().getStringExtra("feedId"))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the likers of one feed and shows them.
     */
    private class GetLikesAsync extends AsyncTask<String, String, String> {

        private String userId, feedId;

        GetLikesAsync(String userId, String feedId) {
            this.userId = userId;
            this.feedId = feedId;
        }

        @Override
        protected String doInBackground(String... params) {
            FormBody body = new FormBody.Builder().add("user_id", userId).add("feedId", feedId).build();
            return GeneralHelper.postWS(UtilityEventApp.URL_GET_LIKES_FEED, body);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only status 200 fills the list; any other status leaves it empty with no
                // message, and a parse failure is only printed.
                if (jsonObject.getInt("status") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        User user = new User();
                        // optString returns "" for a missing key, so a liker without names shows
                        // as a single space.
                        user.setUser_id(item.optString("user_id"));
                        user.setFirstname(item.optString("firstname"));
                        user.setLastname(item.optString("lastname"));
                        user.setProfilePicUrl(item.optString("profile_img"));
                        users.add(user);
                    }
                    // The adapter is notified once after the loop rather than once per added user.
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
