package com.zenbetra.settingsactivity;

import com.zenbetra.fragments.PlaceholderFragment;

/**
 * The FAQ screen (drawer 19); a Fragment despite its name: a placeholder, its content is outside this build.
 */
public class FaqActivity extends PlaceholderFragment {
}
