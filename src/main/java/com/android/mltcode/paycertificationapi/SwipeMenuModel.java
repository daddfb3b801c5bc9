/*
 * Holds one list row's swipe-menu buttons in the order they were added, together with the context
 * they were made with. addAction is another name for addMenuItem.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The swipe menu of one list row: its buttons, left to right. */
public class SwipeMenuModel {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenuModel(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }

    public void addMenuItem(SwipeMenuItem item) { menuItems.add(item); }

    public void addAction(SwipeMenuItem item) { addMenuItem(item); }

    /**
     * Returns the live list, so changes callers make to it show in the menu.
     */
    public List<SwipeMenuItem> getMenuItems() { return menuItems; }
}
