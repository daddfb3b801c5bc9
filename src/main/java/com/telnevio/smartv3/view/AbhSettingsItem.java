/*
 * Builds a settings row in code: the title from the abh_title attribute on the left, taking the
 * spare width, and a value view on the right that callers fill through setMRightText. The row is
 * clickable so a click handler set on it can fire, and setEnabled passes the state to both texts
 * so they follow the row.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevio.smartv3.R;

/** A settings row: a title on the left and the current value on the right; a tap opens its editor (android:onClick). */
public class AbhSettingsItem extends LinearLayout {
    private final TextView tvLeft;
    private final TextView tvRight;

    public AbhSettingsItem(Context context) {
        this(context, null);
    }

    public AbhSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row takes taps itself, as neither child text view is clickable.
        setClickable(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        tvLeft = new TextView(context);
        tvLeft.setTextSize(15);
        tvRight = new TextView(context);
        tvRight.setTextSize(14);
        // The id lets code reach the value view, as with findViewById(R.id.tv_right).
        tvRight.setId(R.id.tv_right);
        // Width 0 with weight 1 gives the title all the width the value leaves, keeping the value
        // at the right edge.
        addView(tvLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvRight);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettingsItem);
        tvLeft.setText(a.getString(R.styleable.AbhSettingsItem_abh_title));
        a.recycle();
    }

    public CharSequence getMLeftText() { return tvLeft.getText(); }

    public void setMLeftText(CharSequence text) { tvLeft.setText(text); }

    public CharSequence getMRightText() { return tvRight.getText(); }

    public void setMRightText(CharSequence text) { tvRight.setText(text); }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tvLeft.setEnabled(enabled);
        tvRight.setEnabled(enabled);
    }
}
