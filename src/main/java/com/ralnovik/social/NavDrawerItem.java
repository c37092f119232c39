/*
 * A value pairing a drawer row's title with its icon's drawable resource id; both are set in the
 * constructor and never changed afterwards.
 */
package com.ralnovik.social;

/**
 * One navigation drawer row: its title and its icon's drawable id.
 */
public class NavDrawerItem {

    private String title;
    private int icons;

    public NavDrawerItem(String title, int icons) {
        this.title = title;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }
}
