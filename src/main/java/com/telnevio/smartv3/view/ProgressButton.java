/*
 * A text button that paints a rounded track, then a fill anchored at the left whose width is the
 * progress share of the button, then its text on top. Each progress setter goes through
 * setProgress, which clamps the value to [0, 1] and redraws. The text setters either leave the
 * fill as it is or, through showText, clear it first. Many of the int setters are plain aliases
 * that only set the text from a string resource.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A button that fills from the left as work advances (progress 0 to 1) and says what is under
 * way. The show... and ...ButtonText calls put it back at rest (no fill); the status calls change
 * only its text, except setStatusText(resId, true), which also fills it.
 */
public class ProgressButton extends AppCompatTextView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setTextColor(Color.WHITE);
        trackPaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        fillPaint.setColor(Color.rgb(0x1B, 0x8E, 0x3C));
        // Makes sure onDraw runs, so the track and fill are painted behind the text.
        setWillNotDraw(false);
    }

    public float getProgress() { return progress; }

    public void setProgress(float progress) {
        // Out-of-range values are pinned: 1.3 draws full and -0.2 draws empty.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Sets the progress and shows it as a percent with one decimal, e.g. 0.4567 as "45.7%". */
    public void setProgressDecimalPlaces(float progress) {
        setProgress(progress);
        // Formats the clamped value, so 1.2 shows "100.0%". Locale.US keeps a dot as the decimal
        // mark whatever the phone's language, and %% writes the percent sign.
        setText(String.format(Locale.US, "%.1f%%", this.progress * 100));
    }

    public void setProgressText(CharSequence text, float progress) {
        setProgress(progress);
        setText(text);
    }

    public void setProgressText(int resId) { setText(resId); }

    public void setProgressTextRes(int resId) { setText(resId); }

    public void setStatusText(int resId) { setText(resId); }

    public void setStatusText(int resId, boolean done) {
        // With false the current fill stays as it is; with true it becomes full.
        if (done) setProgress(1f);
        setText(resId);
    }

    public void setStatusRes(int resId) { setText(resId); }

    public void setStateText(int resId) { setText(resId); }

    public void setStatus(int resId) { setText(resId); }

    public void setTextRes(int resId) { setText(resId); }

    public void showText(int resId) { showText(getContext().getString(resId)); }

    public void showText(CharSequence text) {
        // Clears the fill before setting the text, so a message never shows over old progress.
        setProgress(0f);
        setText(text);
    }

    public void showTextRes(int resId) { showText(resId); }

    public void setButtonText(int resId) { showText(resId); }

    public void setErrorText(int resId) { showText(resId); }

    public void showFailure(int resId) { showText(resId); }

    @Override
    protected void onDraw(Canvas canvas) {
        // Using half the height as the corner radius gives both the track and the fill round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // The fill's right edge is the width times progress, e.g. 50 px of a 200 px button at
            // 0.25.
            rect.set(0, 0, getWidth() * progress, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        // The text is drawn last, so it lies over the track and the fill.
        super.onDraw(canvas);
    }
}
