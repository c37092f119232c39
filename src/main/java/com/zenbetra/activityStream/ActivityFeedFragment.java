package com.zenbetra.activityStream;

import com.zenbetra.fragments.PlaceholderFragment;

/**
 * The News Feed screen (drawer 2): a placeholder, its content is outside this build.
 */
public class ActivityFeedFragment extends PlaceholderFragment {
}
