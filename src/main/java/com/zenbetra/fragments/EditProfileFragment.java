package com.zenbetra.fragments;

/**
 * The Edit Profile screen (drawer 0, second menu 0): a placeholder, its content is outside this build.
 */
public class EditProfileFragment extends PlaceholderFragment {
}
