/*
 * Shows one picture of a gallery group at full size, with the group name, a picture count and a
 * horizontal strip of all the group's pictures. The group comes in the "image" parcelable extra,
 * and its picture field is a single comma-separated string of file names. That string is split
 * again for the count, for each full-size URL (the gallery base URL plus one name) and for the
 * strip's adapter. The "position" extra, default 0, picks the first picture shown and where the
 * strip scrolls; onItemClicked later switches the full view to another index of the same list.
 */
package com.ralnovik.social;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.GalleryImageViewAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

public class GalleryImagesActivity extends AppCompatActivity {

    private ImageView ivFullImage, ivDownloadImage;
    private TextView txtGroupName,txtImagesCount;
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    private GalleryImageListBean image;

    private ImageLoader imageLoader;
    private String ImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_image_activity);
        generalHelper = new GeneralHelper(this);
        // Precondition: the launching intent must carry the "image" extra, since every later step
        // reads it.
        image = getIntent().getParcelableExtra("image");

        imageLoader = new ImageLoader(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar colour comes from the "event_color" preference, and Color.parseColor throws
        // IllegalArgumentException unless that holds a colour string such as "#RRGGBB".
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));


        // From API 21 the status bar is transparent and the layout extends under it, so the top of
        // the content is drawn behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                finish();

            }

        });

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ivFullImage = (ImageView) findViewById(R.id.ivFullImage);

        txtGroupName = (TextView) findViewById(R.id.txtGroupName);
        txtGroupName.setTypeface(typeFace);

        txtImagesCount = (TextView) findViewById(R.id.txtImagesCount);
        txtImagesCount.setTypeface(typeFace);

        txtGroupName.setText(image.getGroupName());
        // Each comma-separated entry counts as one picture, so "a.jpg,b.jpg,c.jpg" gives "3
        // images".
        txtImagesCount.setText(image.getGalleryPicture().split(",").length + " images");

        // The starting index must lie within the list; with the list above and position 1, the
        // request is the full-image base URL followed by "b.jpg".
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + image.getGalleryPicture().split(",")[getIntent().getIntExtra("position", 0)],
                ivFullImage,false,new ProgressBar(this),false,R.drawable.no_gallery_icon);


        ivDownloadImage = (ImageView) findViewById(R.id.ivDownloadImage);

        // The download button is hidden only when the stored USER_SUB_ROLE equals "8", ignoring
        // case; any other value shows it.
        if (generalHelper.loadPreferences(UtilityEventApp.USER_SUB_ROLE).equalsIgnoreCase("8")) {
            ivDownloadImage.setVisibility(View.GONE);
        } else {
            ivDownloadImage.setVisibility(View.VISIBLE);
        }



        ivDownloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Saves whatever bitmap the full view holds at the moment of the click, so after
                // onItemClicked it is the newly chosen picture once that has loaded.
                BitmapDrawable draw = (BitmapDrawable) ivFullImage.getDrawable();
                Bitmap bitmap = draw.getBitmap();

                // Adds the bitmap to the shared media store with title "new_picture" and the app
                // name plus "Images" as description. A null answer means nothing was stored.
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture", getResources().getString(R.string.app_name)+"Images");
                Toast.makeText(GalleryImagesActivity.this, saved != null ? "Saved successfully" : "Could not save the picture", Toast.LENGTH_LONG).show();

            }

        });






        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The adapter gets the same split array, so strip positions match the indices used to
        // build full-size URLs.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GalleryImageViewAdapter adapter = new GalleryImageViewAdapter(this, image.getGalleryPicture().split(","));
        recyclerView.setAdapter(adapter);
        // Scrolls the strip to the picture that was opened first.
        recyclerView.smoothScrollToPosition(getIntent().getIntExtra("position", 0));
    }

    /**
     * Loads the picture at the given index of the comma-separated list into the full view,
     * replacing the current one, so the index must lie within the list. The loader's cache is
     * cleared and a garbage collection is requested before the new full-size load starts.
     */
    public void onItemClicked(int position) {
        imageLoader.clearCache();
        System.gc();
        imageLoader.DisplayImage(UtilityEventApp.URL_GALLERY_IMAGE_FULL + image.getGalleryPicture().split(",")[position], ivFullImage,false,new ProgressBar(this),false,R.drawable.no_gallery_icon);
    }
}
