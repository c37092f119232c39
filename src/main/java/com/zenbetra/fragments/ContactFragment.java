package com.zenbetra.fragments;

/**
 * The Contact Us screen (drawer 20): a placeholder, its content is outside this build.
 */
public class ContactFragment extends PlaceholderFragment {
}
