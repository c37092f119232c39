package com.zenbetra.fragments;

/**
 * The Quiz screen (drawer 14), also shown for All About You (drawer 3): a placeholder, its content is outside this build.
 */
public class QuizFragment extends PlaceholderFragment {
}
