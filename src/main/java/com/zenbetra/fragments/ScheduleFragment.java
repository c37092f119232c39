package com.zenbetra.fragments;

/**
 * The Conference Agenda screen (drawer 5): a placeholder, its content is outside this build.
 */
public class ScheduleFragment extends PlaceholderFragment {
}
