package com.zenbetra.fragments;

/**
 * The powered-by website screen (drawer 24): a placeholder, its content is outside this build.
 */
public class HubiloWebsiteFragment extends PlaceholderFragment {
}
