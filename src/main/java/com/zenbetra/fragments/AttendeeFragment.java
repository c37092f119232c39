package com.zenbetra.fragments;

/**
 * The Attendees screen (drawer 6, sub-menu 52): a placeholder, its content is outside this build.
 */
public class AttendeeFragment extends PlaceholderFragment {
}
