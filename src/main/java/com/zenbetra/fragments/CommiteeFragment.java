package com.zenbetra.fragments;

/**
 * The Chief Guests screen (drawer 12): a placeholder, its content is outside this build.
 */
public class CommiteeFragment extends PlaceholderFragment {
}
