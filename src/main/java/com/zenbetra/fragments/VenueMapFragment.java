package com.zenbetra.fragments;

/**
 * The Floor Plan screen (drawer 15): a placeholder, its content is outside this build.
 */
public class VenueMapFragment extends PlaceholderFragment {
}
