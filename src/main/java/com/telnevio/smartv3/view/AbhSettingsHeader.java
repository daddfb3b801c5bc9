/*
 * Builds a settings header row in code: a vertical text column that takes the spare width beside a
 * switch, filled from the abh_title and abh_description attributes. The switch's change listener
 * forwards to mListener, but setChecked raises fromCode around its own switch call so the listener
 * stays silent for changes made in code. setEnabled passes the state to the switch and the title;
 * the description's enabled state is left as it is.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.telnevio.smartv3.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The switch row at the top of a settings screen: a title, an optional description under it and a switch. A
 * change made by the user on the switch goes to mListener; setChecked from code does not.
 */
public class AbhSettingsHeader extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvDescription;
    private final SwitchCompat switchView;
    private Function1<Boolean, Unit> mListener;
    /**
     * True only while setChecked runs; CompoundButton calls its change listener synchronously
     * inside setChecked, so this flag tells a code change from a user tap.
     */
    private boolean fromCode;

    public AbhSettingsHeader(Context context) {
        this(context, null);
    }

    public AbhSettingsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp turned into pixels for this screen, e.g. 48 px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvDescription = new TextView(context);
        tvDescription.setTextSize(12);
        texts.addView(tvTitle);
        texts.addView(tvDescription);
        // Width 0 with weight 1 gives the text column all the width the switch leaves.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new SwitchCompat(context);
        switchView.setId(R.id.abh_switch);
        addView(switchView);
        // Attributes are read only after both text views exist, because setMDescription writes to
        // tvDescription.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbhSettingsHeader);
        tvTitle.setText(a.getString(R.styleable.AbhSettingsHeader_abh_title));
        setMDescription(a.getString(R.styleable.AbhSettingsHeader_abh_description));
        a.recycle();
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (!fromCode && mListener != null) mListener.invoke(checked);
        });
    }

    public TextView getTvTitle() { return tvTitle; }

    public CharSequence getMDescription() { return tvDescription.getText(); }

    public void setMDescription(CharSequence description) {
        tvDescription.setText(description);
        // A null or empty description removes the view from layout, so the title is centred on its
        // own.
        tvDescription.setVisibility(description == null || description.length() == 0 ? GONE : VISIBLE);
    }

    public Function1<Boolean, Unit> getMListener() { return mListener; }

    public void setMListener(Function1<Boolean, Unit> listener) { mListener = listener; }

    public boolean isChecked() { return switchView.isChecked(); }

    public void setChecked(boolean checked) {
        fromCode = true;
        switchView.setChecked(checked);
        fromCode = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        switchView.setEnabled(enabled);
        tvTitle.setEnabled(enabled);
    }
}
