package com.ralnovik.social;

import android.support.v7.app.AppCompatActivity;

/**
 * The notifications screen that a notification opens (extra "is_message"); a plain screen, its
 * content is outside this build.
 */
public class NotificationActivityFragment extends AppCompatActivity {
}
