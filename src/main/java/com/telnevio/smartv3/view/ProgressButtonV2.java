package com.telnevio.smartv3.view;

import android.content.Context;
import android.util.AttributeSet;

/** The second style of the progress button (dial grids): the same filling button. */
public class ProgressButtonV2 extends ProgressButton {
    public ProgressButtonV2(Context context) {
        super(context);
    }

    public ProgressButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
