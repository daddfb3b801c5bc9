/*
 * A PopupWindow whose content is a white, padded, vertical LinearLayout, which subclasses fill
 * through the protected content field. It is shown full-width at the bottom of the activity's
 * content view. Its own dismiss listener forwards to mOnDismiss, so callers set that field rather
 * than replacing the PopupWindow listener.
 */
package com.telnevio.smartwatch.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A popup that slides up from the bottom of the activity's content; it tells mOnDismiss when it closes. */
public class BottomPopup extends PopupWindow {
    protected final Activity activity;
    protected final LinearLayout content;
    private Function0<Unit> mOnDismiss;

    public BottomPopup(Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        activity = (Activity) context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Converts 16 dp to pixels for the padding on all sides.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older Android releases, a PopupWindow dismisses on an outside touch only when it has
        // a background drawable.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable lets the back key close the popup and lets an input inside it receive
        // the keyboard.
        setFocusable(true);
        setOutsideTouchable(true);
        // mOnDismiss is read at dismiss time, so a callback set after construction still runs.
        setOnDismissListener(() -> {
            if (mOnDismiss != null) mOnDismiss.invoke();
        });
    }

    public Function0<Unit> getMOnDismiss() {
        return mOnDismiss;
    }

    public void setMOnDismiss(Function0<Unit> onDismiss) {
        mOnDismiss = onDismiss;
    }

    public void showAtContent() {
        showAlignBottomContentView();
    }

    public void showAlignBottomContentView() {
        // Skips showing the popup over an activity that is already finishing.
        if (activity.isFinishing()) return;
        // The content view serves only to supply the window the popup attaches to; its position
        // comes from Gravity.BOTTOM.
        View anchor = activity.findViewById(android.R.id.content);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
