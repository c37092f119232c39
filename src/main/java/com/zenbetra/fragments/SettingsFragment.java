package com.zenbetra.fragments;

/**
 * The Settings screen (drawer 23): a placeholder, its content is outside this build.
 */
public class SettingsFragment extends PlaceholderFragment {
}
