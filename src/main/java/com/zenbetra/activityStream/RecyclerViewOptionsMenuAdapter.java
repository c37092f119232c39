/*
 * Adapter that shows the option strings of a BottomSheetOptionsMenuFragment, one TextView per row.
 * A tap calls the sheet's onOptionSelected with the row's current adapter position, which is also
 * the option's index in the list. It also declares the interface through which the sheet reports a
 * post deletion.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnovik.social.R;
import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * Lists the choices of a post's options sheet; a tap hands the choice's position to the sheet.
 */
public class RecyclerViewOptionsMenuAdapter extends RecyclerView.Adapter<RecyclerViewOptionsMenuAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> options;
    private BottomSheetOptionsMenuFragment sheet;

    public RecyclerViewOptionsMenuAdapter(Context context, ArrayList<String> options, BottomSheetOptionsMenuFragment sheet) {
        this.context = context;
        this.options = options;
        this.sheet = sheet;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comments_options_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvOption.setText(options.get(position));
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the index stays right if rows move.
                // During a layout change it can be NO_POSITION (-1), which onOptionSelected
                // ignores because it acts only on 0.
                sheet.onOptionSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;

        ViewHolder(View view) {
            super(view);
            tvOption = (TextView) view.findViewById(R.id.tvOption);
        }
    }

    /**
     * Told the outcome of deleting a post: the server's status, the post's list position, the
     * post and the list type.
     */
    public interface DeleteInterfaceActivityStream {
        /**
         * postion receives the list position that was given to the sheet's constructor.
         */
        void onDeleteFeed(String status, int postion, Post post, String type);
    }
}
