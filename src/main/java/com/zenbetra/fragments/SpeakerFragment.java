package com.zenbetra.fragments;

/**
 * The Speakers screen (drawer 9): a placeholder, its content is outside this build.
 */
public class SpeakerFragment extends PlaceholderFragment {
}
