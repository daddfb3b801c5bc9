/*
 * Opens TimeZonePickerActivity through TimeZonePicker.Builder with London preselected. It filters
 * the list by typing Tokyo, picks the single match and presses done. TimeZonePicker.obtainResult
 * must then give exactly one zone, Asia/Tokyo, with a raw offset of nine hours. London, selected
 * earlier, is not part of the result.
 */
package com.telnevio.smartv3.ui.timezonepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telnevio.smartv3.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeZonePickerTest {
    @Test
    public void returnsTheZoneChosenButNotTheOnesSelectedBefore() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // showPickerForResult starts the picker for a result. The next line takes the intent
        // Robolectric recorded for it.
        new TimeZonePicker.Builder(caller).setChoiceMode(1).setMaxSelectCount(4)
                .setSelected(Collections.singletonList("London")).showPickerForResult(992);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;

        // The picker is built from the recorded intent, so it receives the builder's options.
        TimeZonePickerActivity picker = Robolectric.buildActivity(TimeZonePickerActivity.class, request).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Tokyo");
        ListView list = picker.findViewById(R.id.list_view);
        // The typed text filters the list down to one matching row.
        assertEquals(1, list.getCount());
        // No row view is passed. Position 0 is the only match.
        list.performItemClick(null, 0, 0);
        picker.findViewById(R.id.btn_done).performClick();

        ShadowActivity shadow = shadowOf(picker);
        // RESULT_OK is required before the result intent is decoded.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<TimeZoneResult> results = TimeZonePicker.obtainResult(shadow.getResultIntent());
        assertEquals(1, results.size());
        assertEquals("Asia/Tokyo", results.get(0).getTimeZoneId());
        // 9 × 3600 × 1000 = 32,400,000 ms, the raw offset of UTC+9.
        assertEquals(9 * 3600 * 1000, results.get(0).getRawOffset());
    }
}
