/*
 * Builds the drawer's list from two resource arrays, then connects the drawer to the activity's
 * DrawerLayout and toolbar. The hosting activity must call setUp and setDrawerListener before any
 * row is tapped, because onItemClicked uses the drawer layout, container view and listener those
 * two store. A tap marks the row selected in NavigationDrawerAdapter, redraws the list, closes the
 * drawer and only then tells the listener.
 */
package com.zenbetra.fragments;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnovik.social.NavDrawerItem;
import com.ralnovik.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation drawer: lists the drawer rows with NavigationDrawerAdapter and passes each tapped
 * position on to its FragmentDrawerListener.
 */
public class FragmentDrawer extends Fragment {

    /**
     * This field is static, so each onCreateView replaces it and onItemClicked always refreshes
     * the most recently created list.
     */
    public static RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    private View containerView;
    private FragmentDrawerListener drawerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Row i's title and icon are index i of the two arrays, in displayView's order.
        String[] titles = getResources().getStringArray(R.array.home_nav_drawer_labels);
        // A row whose icon entry is missing or is not a resource gets id 0 from getResourceId.
        TypedArray icons = getResources().obtainTypedArray(R.array.home_nav_drawer_icons);
        List<NavDrawerItem> data = new ArrayList<>();
        // Both lists hold the same item objects in the same order.
        List<NavDrawerItem> iconList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem item = new NavDrawerItem(titles[i], icons.getResourceId(i, 0));
            data.add(item);
            iconList.add(item);
        }
        // A TypedArray must be recycled once it has been read, and by this point the ids are
        // already copied into the items.
        icons.recycle();

        recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NavigationDrawerAdapter(this, data, iconList));
        return recyclerView;
    }

    /**
     * Ties a drawer toggle on the toolbar to the drawer that holds this fragment.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open right now.
        toggle.syncState();
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    /**
     * Called by the adapter for a row position or a Networking sub-menu entry (51 to 55).
     */
    public void onItemClicked(View view, int position) {
        // The selection is stored before notifyDataSetChanged so that the redraw shows the new row
        // as selected.
        NavigationDrawerAdapter.selected_item = position;
        recyclerView.getAdapter().notifyDataSetChanged();
        mDrawerLayout.closeDrawer(containerView);
        drawerListener.onDrawerItemSelected(view, position);
    }

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
