package com.zenbetra.fragments;

/**
 * The Supporting Organizations screen (drawer 13): a placeholder, its content is outside this build.
 */
public class SupporterFragment extends PlaceholderFragment {
}
