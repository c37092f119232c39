package com.zenbetra.fragments;

/**
 * The Event Info screen (drawer 1), the first screen shown: a placeholder, its content is outside this build.
 */
public class EventInfoFragment extends PlaceholderFragment {
}
