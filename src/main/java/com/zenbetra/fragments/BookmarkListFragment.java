package com.zenbetra.fragments;

/**
 * The My Favorites screen (second menu 2): a placeholder, its content is outside this build.
 */
public class BookmarkListFragment extends PlaceholderFragment {
}
