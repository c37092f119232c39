/*
 * Adapter over a User list for the likes screen. Each row shows the first and last name joined by
 * a space, and the picture loaded by ImageLoader from the profile-image base address plus the
 * user's picture path, with default_profile_pic passed as the fallback drawable. The adapter keeps
 * the caller's list itself, so the owner can add users to it and call notifyDataSetChanged to show
 * them.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnovik.social.R;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the users who liked a post: name and picture.
 */
public class RecyclerViewLikes extends RecyclerView.Adapter<RecyclerViewLikes.ViewHolder> {

    private Context context;
    /**
     * This is the very list the caller passed, not a copy; changes the caller makes appear only
     * after a notify call.
     */
    private ArrayList<User> users;
    private ImageLoader imageLoader;

    public RecyclerViewLikes(Context context, ArrayList<User> users) {
        this.context = context;
        this.users = users;
        this.imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comments_like_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User user = users.get(position);
        // Both names are read as they are, so a user with no names set shows just the space.
        holder.tvName.setText(user.getFirstname() + " " + user.getLastname());
        imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + user.getProfilePicUrl(), holder.ivProfile,
                false, holder.progressBar, false, R.drawable.default_profile_pic);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Looks up a row's views once, so binding doesn't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivProfile;
        ProgressBar progressBar;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvLikeName);
            ivProfile = (ImageView) view.findViewById(R.id.ivLikeProfile);
            progressBar = (ProgressBar) view.findViewById(R.id.progressLikeProfile);
        }
    }
}
