package com.zenbetra.fragments;

/**
 * The Partners screen (drawer 10): a placeholder, its content is outside this build.
 */
public class SponsorsFragment extends PlaceholderFragment {
}
