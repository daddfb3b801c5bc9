package com.telnevio.smartv3.ui.timezonepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens {@link TimeZonePickerActivity} for a result; {@link #obtainResult} reads the zones picked.
 */
public class TimeZonePicker {
    static final String EXTRA_RESULT = "time_zone_result";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_MAX_SELECT = "max_select";
    static final String EXTRA_CHOICE_MODE = "choice_mode";
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_HIDE_SCROLLBAR = "hide_scrollbar";
    static final String EXTRA_SHOW_TRACK = "show_track";
    static final String EXTRA_SEARCH_ICON_COLOR = "search_icon_color";

    /** The zones picked, new ones only (cities passed as selected are not repeated). */
    public static List<TimeZoneResult> obtainResult(Intent data) {
        ArrayList<TimeZoneResult> results = data.getParcelableArrayListExtra(EXTRA_RESULT);
        return results != null ? results : new ArrayList<>();
    }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;

        public Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, TimeZonePickerActivity.class);
        }

        public Builder hideScrollbar(boolean hide) {
            intent.putExtra(EXTRA_HIDE_SCROLLBAR, hide);
            return this;
        }

        /** How many cities may be checked in all, those passed as selected included. */
        public Builder setMaxSelectCount(int max) {
            intent.putExtra(EXTRA_MAX_SELECT, max);
            return this;
        }

        /** Whether the index track beside the list shows. */
        public Builder showTrack(boolean show) {
            intent.putExtra(EXTRA_SHOW_TRACK, show);
            return this;
        }

        public Builder searchIconColor(int color) {
            intent.putExtra(EXTRA_SEARCH_ICON_COLOR, color);
            return this;
        }

        /** 0: one zone, picking it returns at once; 1: several, returned by the done button. */
        public Builder setChoiceMode(int mode) {
            intent.putExtra(EXTRA_CHOICE_MODE, mode);
            return this;
        }

        /** The list's fast-scroll track draws its own bubble; this colour is not applied. */
        public Builder bubbleTextColor(int color) {
            return this;
        }

        public Builder setTitleText(String title) {
            intent.putExtra(EXTRA_TITLE, title);
            return this;
        }

        /** The zones load at once from the system, with nothing to wait for; the type is not applied. */
        public Builder setLoadingType(int type) {
            return this;
        }

        /** City names already chosen: they show checked and are not returned again. */
        public Builder setSelected(List<String> cityNames) {
            intent.putStringArrayListExtra(EXTRA_SELECTED, new ArrayList<>(cityNames));
            return this;
        }

        public void showPickerForResult(int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
