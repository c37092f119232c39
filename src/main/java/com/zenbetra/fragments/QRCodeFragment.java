package com.zenbetra.fragments;

/**
 * The QR Code screen (second menu 3): a placeholder, its content is outside this build.
 */
public class QRCodeFragment extends PlaceholderFragment {
}
