package com.zenbetra.vcard;

import com.zenbetra.fragments.PlaceholderFragment;

/**
 * The My Business Card screen (drawer 8): a placeholder, its content is outside this build.
 */
public class VCardFragment extends PlaceholderFragment {
}
