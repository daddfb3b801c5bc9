/*
 * Formats a date and time as hours and minutes only. The pattern comes from the phone's 12/24-hour
 * setting on each call, and the view fades to 40% opacity while disabled.
 */
package com.telnevio.smartv3.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

/** Shows an alarm's time of day, in the phone's 12 or 24 hour style; dimmed while disabled. */
public class TimeView extends AppCompatTextView {

    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** month counts from 1. */
    public void setTime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; seconds are set to zero.
        calendar.set(year, month - 1, day, hour, minute, 0);
        // For example, 19:05 shows as "19:05", or in 12-hour style as "07:05" followed by the
        // AM/PM marker.
        String pattern = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "hh:mm a";
        setText(DateFormat.format(pattern, calendar));
    }

    public void setDateTime(int year, int month, int day, int hour, int minute) {
        setTime(year, month, day, hour, minute);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }
}
