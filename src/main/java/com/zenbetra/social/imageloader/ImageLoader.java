/*
 * Puts a placeholder in an ImageView at once, then fetches the URL on a shared three-thread pool
 * with one shared OkHttp client and decodes the bytes into a Bitmap. Decoded bitmaps go into this
 * instance's URL-keyed cache, so a later call for the same URL is served on the calling thread
 * with no fetch. The wanted map records the last URL asked for each view, and the main-thread
 * callback checks it before setting the drawable. A failed, non-2xx or undecodable fetch ends as
 * null, and nothing more happens.
 */
package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows pictures from the web in image views: the placeholder at once, then the fetched picture,
 * kept in a memory cache by URL. A view reused for another URL only gets the picture it last asked
 * for; a failed fetch leaves the placeholder.
 */
public class ImageLoader {

    /**
     * Static, so every ImageLoader shares these three worker threads and one HTTP client; at most
     * three fetches run at once and further ones wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    /**
     * Drawables must be set on the UI thread, so worker results are posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written from pool threads and read from the calling thread, hence synchronized; entries
     * leave only through clearCache.
     */
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Weak keys let a view be collected once nothing else holds it; the value is the last URL
     * requested for that view, overwritten on each call.
     */
    private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Shows the picture at url in imageView. The booleans and the progress bar are not used.
     */
    public void DisplayImage(final String url, final ImageView imageView, boolean unused1, ProgressBar progressBar,
                             boolean unused2, int placeholderRes) {
        // Recorded before the cache check, so even a cache hit makes this URL the current one and
        // a pending fetch for an earlier URL will not replace it.
        wanted.put(imageView, url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), cached));
            return;
        }
        imageView.setImageResource(placeholderRes);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Two calls for the same URL before either finishes fetch it twice, and the later
                // put replaces the earlier bitmap.
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a view asks for A, then B; if A finishes last, wanted holds B,
                        // so A is skipped here though it stays cached.
                        if (url.equals(wanted.get(imageView))) {
                            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }

    /**
     * Empties the memory cache.
     */
    public void clearCache() {
        cache.clear();
    }

    private static Bitmap fetch(String url) {
        // try-with-resources closes the response on every path, including the early null return.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            byte[] bytes = response.body().bytes();
            // decodeByteArray returns null for bytes it cannot decode, which the caller treats
            // like a failed fetch.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
