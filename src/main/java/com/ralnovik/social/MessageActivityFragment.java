package com.ralnovik.social;

import android.support.v7.app.AppCompatActivity;

/**
 * The messages screen that a message notification opens (extra "is_message"); a plain screen,
 * its content is outside this build.
 */
public class MessageActivityFragment extends AppCompatActivity {
}
