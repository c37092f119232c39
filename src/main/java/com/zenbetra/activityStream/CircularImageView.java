/*
 * A profile picture view that is just an AppCompatImageView; its two-argument constructor lets
 * layouts inflate it from XML attributes.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The round profile picture on a feed card. A plain ImageView here; it draws no border or mask.
 */
public class CircularImageView extends AppCompatImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
