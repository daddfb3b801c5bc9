package com.android.mltcode.paycertificationapi;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {

    /**
     * Left empty, so a click on the view does nothing.
     */
    @Override 
    public final void onClick(View v) { }
}
