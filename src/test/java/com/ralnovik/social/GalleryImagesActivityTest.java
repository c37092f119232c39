/*
 * Opens GalleryImagesActivity on a three-picture group at position 1 and checks the header texts,
 * that the full view shows g2, that tapping the third strip item switches it to g3, and that the
 * download button writes g3 through MediaStore and shows a toast. Pictures are told apart by
 * bitmap width, which is why the 48 px placeholder must differ from all three. A last start with
 * user sub-role 8 checks that the download button is hidden.
 */
package com.ralnovik.social;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery viewer: pictures come from the backend stand-in, where g1, g2 and g3 are 40,
 * 56 and 72 px wide (the placeholder is 48 px). Robolectric's legacy graphics read a picture's size
 * from its header.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryImagesActivityTest {

    @Test
    public void showsTheChosenPictureSwitchesOnTapAndSavesIt() {
        BackendStandIn.start();
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.signIn(context, "101");
        GalleryImagesActivity activity = start(context);

        assertEquals("Day one", ((TextView) activity.findViewById(R.id.txtGroupName)).getText().toString());
        assertEquals("3 images", ((TextView) activity.findViewById(R.id.txtImagesCount)).getText().toString());
        final ImageView full = (ImageView) activity.findViewById(R.id.ivFullImage);
        // Position 1 of the zero-based list is g2, 56 px; waiting on width passes over the 48 px
        // placeholder shown while it loads.
        TestSupport.waitUntil(() -> width(full) == 56);

        final RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // All three strip items must be bound before position 2 can be tapped.
        TestSupport.waitUntil(() -> strip.getChildCount() == 3);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.waitUntil(() -> width(full) == 72);

        // The first insert gets id 1; the picture is written to the stream registered for it.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // If the insert were given another id, saved would stay empty and the decode below would
        // fail.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        activity.findViewById(R.id.ivDownloadImage).performClick();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        // The insert's values carry the display name the activity chooses for the saved picture.
        assertEquals("new_picture", resolver.getInsertStatements().get(0).getContentValues().getAsString("_display_name"));
        // Decoding the written bytes shows the saved picture is g3, not the placeholder or g2.
        assertEquals(72, BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()).getWidth());

        // The preference persists into the next activity in the same test, so the second start
        // reads sub-role 8 and hides the download button.
        new GeneralHelper(context).savePreferences(UtilityEventApp.USER_SUB_ROLE, "8");
        assertEquals(View.GONE, start(context).findViewById(R.id.ivDownloadImage).getVisibility());
    }

    /**
     * Extras are the group bean with comma-separated file names and the zero-based start position.
     */
    private static GalleryImagesActivity start(Context context) {
        Intent intent = new Intent(context, GalleryImagesActivity.class)
                .putExtra("image", new GalleryImageListBean("Day one", "g1.png,g2.png,g3.png"))
                .putExtra("position", 1);
        return Robolectric.buildActivity(GalleryImagesActivity.class, intent).setup().get();
    }

    /**
     * The bitmap's width is the picture's identity in every check of this test.
     */
    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }
}
