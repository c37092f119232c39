package com.zenbetra.fragments;

/**
 * The Notes screen (second menu 1): a placeholder, its content is outside this build.
 */
public class NoteListFragment extends PlaceholderFragment {
}
