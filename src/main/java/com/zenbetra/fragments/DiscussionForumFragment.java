package com.zenbetra.fragments;

/**
 * The Discussion Forum screen (sub-menu 55): a placeholder, its content is outside this build.
 */
public class DiscussionForumFragment extends PlaceholderFragment {
}
