package com.zenbetra.fragments;

/**
 * The Near By screen (sub-menu 51): a placeholder, its content is outside this build.
 */
public class NearByFragment extends PlaceholderFragment {
}
