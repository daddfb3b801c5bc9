/*
 * Keeps the selection as a start index, initPosition, plus a pixel offset, totalScrollY, where one
 * item is itemHeight pixels and a positive offset moves toward later items. Dragging changes the
 * offset directly. A fling or a settle runs as a TimerTask on the view's background timer, and
 * start keeps at most one such task running. Drawing and getSelectedItem both find the current
 * item by dividing the offset by the item height, wrapping with floorMod when isLoop is set and
 * clamping otherwise.
 */
package com.telnevio.smartv3.view.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.mltcode.paycertificationapi.WheelFlingListener;
import com.android.mltcode.paycertificationapi.WheelFlingTask;
import com.android.mltcode.paycertificationapi.WheelScrollTask;
import com.android.mltcode.paycertificationapi.WheelSelectionRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A wheel of text items, scrolled and flung vertically; the item on the middle line is the selected
 * one. The timer tasks move totalScrollY and message the handler: 1000 redraws, 2000 ends a fling
 * (the wheel then settles on an item), 3000 ends the settling (the selection is reported).
 */
public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Runs on the main looper, so tasks on the timer thread can ask for redraws and settling
     * through messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                smoothScroll();
            } else if (msg.what == 3000 && onItemSelectedListener != null) {
                // Nothing is posted without a listener; with one, the report runs 200 ms later on
                // the main thread.
                postDelayed(new WheelSelectionRunnable(WheelView.this), 200L);
            }
        }
    };
    public List<String> items = new ArrayList<>();
    public boolean isLoop;
    public int textHeight;
    public float lineSpacingMultiplier = 2f;
    public int initPosition;
    /**
     * Pixel offset from initPosition; with 40 px items, 80 means two items further on.
     */
    public int totalScrollY;
    public OnItemSelectedListener onItemSelectedListener;

    private int visibleCount = 5;
    private float lastY;
    private Timer timer;
    private TimerTask task;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16f * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        textHeight = (int) Math.ceil(Math.max(fm.descent - fm.ascent, paint.getTextSize()));
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setVisibleCount(int count) {
        visibleCount = count;
        requestLayout();
    }

    public void setInitPosition(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getSelectedItem() {
        if (items.isEmpty()) {
            return -1;
        }
        // The division is done in floats and rounded. With 40 px items, offset 90 and initPosition
        // 3 give 3 + round(2.25) = 5. With 4 items that wraps to 1 when looping and is clamped to
        // 3 otherwise.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            return Math.floorMod(index, items.size());
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    public void fling(float velocityY) {
        start(new WheelFlingTask(this, velocityY), 5L);
    }

    public void cancelScroll() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** Settles the wheel so an item stands on the middle line. */
    void smoothScroll() {
        float h = itemHeight();
        // Distance past the last item boundary, kept positive for negative offsets: 90 with 40 px
        // items gives 10, and -10 gives 30.
        int offset = (int) Math.floorMod(totalScrollY, (int) h);
        // Up to half an item goes back and more goes forward: offset 10 scrolls by -10 and offset
        // 30 by +10, both ending on a boundary.
        start(new WheelScrollTask(this, offset > h / 2 ? (int) h - offset : -offset), 10L);
    }

    private void start(TimerTask next, long period) {
        cancelScroll();
        if (timer == null) {
            // Created lazily as a daemon timer. A cancelled timer cannot take new tasks, which is
            // why detaching sets it back to null.
            timer = new Timer(true);
        }
        task = next;
        timer.schedule(next, 0L, period);
    }

    private float itemHeight() {
        // At least 1 px, so the divisions in getSelectedItem, smoothScroll and onDraw never divide
        // by zero.
        return Math.max(1f, textHeight * lineSpacingMultiplier);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops queued redraws, settles and pending selection reports, so none of them runs after
        // detaching.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result on the UP event decides whether a fling
        // took over.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += (int) (lastY - event.getY());
                lastY = event.getY();
                if (!isLoop && !items.isEmpty()) {
                    float h = itemHeight();
                    // Without looping, the offset stays between the first and last item: 10 items,
                    // initPosition 3 and 40 px items allow -120 to 240.
                    totalScrollY = (int) Math.max(-initPosition * h,
                            Math.min((items.size() - 1 - initPosition) * h, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    // A release without a fling settles at once; after a fling, settling waits for
                    // the fling's end message.
                    smoothScroll();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float h = itemHeight();
        // steps is the number of whole items scrolled, rounded down, and shift is the leftover in
        // [0, h). Offset -50 with 40 px items gives steps -2 and shift 30.
        int steps = (int) Math.floor(totalScrollY / h);
        float shift = totalScrollY - steps * h;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // One extra row past each edge lets rows that are entering or leaving be drawn in part; 5
        // visible gives rows -3 to 3.
        for (int i = -visibleCount / 2 - 1; i <= visibleCount / 2 + 1; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = Math.floorMod(index, items.size());
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + i * h - shift;
            paint.setColor(Math.abs(y - centerY) < h / 2 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent puts the text's visual centre on y.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
