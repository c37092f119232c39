/*
 * Shows one gallery group's pictures as a scrolling row of thumbnails. Each picture name is joined
 * to URL_GALLERY_IMAGE_FULL and loaded through ImageLoader. A tap hands the row's position back to
 * the hosting GalleryImagesActivity.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ralnovik.social.GalleryImagesActivity;
import com.ralnovik.social.R;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

/**
 * The thumbnail strip of a gallery group; a tap on a thumbnail shows that picture full size.
 */
public class GalleryImageViewAdapter extends RecyclerView.Adapter<GalleryImageViewAdapter.ViewHolder> {

    private Context context;
    /**
     * Index i of pictures is adapter position i, and the array's length is the item count. The
     * array is held as passed, not copied.
     */
    private String[] pictures;
    private ImageLoader imageLoader;

    /**
     * context must be a GalleryImagesActivity, or the cast in the click listener throws
     * ClassCastException on a tap.
     */
    public GalleryImageViewAdapter(Context context, String[] pictures) {
        this.context = context;
        this.pictures = pictures;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_image_row, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once per created view and reads the position at tap time, so a
        // recycled holder reports its current row. getAdapterPosition gives
        // RecyclerView.NO_POSITION (-1) while an update is pending.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GalleryImagesActivity) context).onItemClicked(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + pictures[position], holder.ivThumbnail,
                false, new ProgressBar(context), false, R.drawable.no_gallery_icon);
    }

    @Override
    public int getItemCount() {
        return pictures.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumbnail = (ImageView) itemView.findViewById(R.id.ivThumbnail);
        }
    }
}
