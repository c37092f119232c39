package com.zenbetra.fragments;

/**
 * The Documents screen (drawer 17): a placeholder, its content is outside this build.
 */
public class DocumentFragment extends PlaceholderFragment {
}
