package com.zenbetra.fragments;

/**
 * The Polls screen (sub-menu 54): a placeholder, its content is outside this build.
 */
public class PollsFragment extends PlaceholderFragment {
}
