package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plugin of the skin system: makes the view for a layout tag it knows, or returns null so that the
 * next plugin, or the default inflater, makes it.
 */
public interface ViewInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
