package com.zenbetra.fragments;

/**
 * The Exhibitors screen (drawer 11): a placeholder, its content is outside this build.
 */
public class ExhibitorsFragment extends PlaceholderFragment {
}
