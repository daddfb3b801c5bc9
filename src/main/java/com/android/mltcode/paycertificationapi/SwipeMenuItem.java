package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One button of a list row's swipe menu: its width in pixels, icon, title and background (a drawable or
 * colour resource).
 */
public class SwipeMenuItem {
    private final Context context;
    private int width;
    private Drawable icon;
    private Drawable background;
    private String title;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public Drawable getIcon() { return icon; }

    public void setIcon(int resId) { icon = ContextCompat.getDrawable(context, resId); }

    public Drawable getBackground() { return background; }

    public void setBackground(int resId) { background = ContextCompat.getDrawable(context, resId); }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }
}
