package com.zenbetra.fragments;

/**
 * The Gallery screen (drawer 16): a placeholder, its content is outside this build.
 */
public class GalleryFragment extends PlaceholderFragment {
}
