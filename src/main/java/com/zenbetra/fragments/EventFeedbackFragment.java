package com.zenbetra.fragments;

/**
 * The Feedback Form screen (drawer 21): a placeholder, its content is outside this build.
 */
public class EventFeedbackFragment extends PlaceholderFragment {
}
