package com.zenbetra.fragments;

/**
 * The My Meetings screen (drawer 7, sub-menu 53): a placeholder, its content is outside this build.
 */
public class MyAppointmentFragment extends PlaceholderFragment {
}
