/*
 * Gives every screen subclass an empty FrameLayout as its view, so choosing such a screen shows
 * nothing but still runs the normal fragment lifecycle.
 */
package com.zenbetra.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the screens whose content is outside this build: each shows an empty view.
 */
public abstract class PlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
