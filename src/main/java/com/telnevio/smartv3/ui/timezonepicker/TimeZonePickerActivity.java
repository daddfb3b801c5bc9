/*
 * Sets the picker up from the extras TimeZonePicker.Builder puts in the intent, loads the system's
 * location zones once sorted by city, and keeps two lists: zones, all of them, and shown, those
 * the search matches. Checks are kept by city name in checkedCities, apart from the list view, so
 * they survive filtering; filter rebuilds the rows and reapplies checks from it. In single mode a
 * tap returns at once; in multiple mode taps toggle cities up to maxSelect and the done button
 * returns. The result holds the zones whose city is checked and was not passed in as selected.
 */
package com.telnevio.smartv3.ui.timezonepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnevio.smartv3.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Lists the system's zones by city, filtered by the search box; the zones checked are returned
 * through {@link TimeZonePicker#obtainResult}.
 */
public class TimeZonePickerActivity extends Activity {
    /**
     * Every location zone, sorted by city name; filled once in onCreate and never filtered.
     */
    private final List<TimeZoneInfo> zones = new ArrayList<>();
    /**
     * The zones matching the current query, in the same order as the adapter's rows, so a row
     * position indexes this list.
     */
    private final List<TimeZoneInfo> shown = new ArrayList<>();
    /**
     * The only lasting record of checks, since filter clears the list view's own; starts with the
     * cities passed in.
     */
    private final List<String> checkedCities = new ArrayList<>();
    /**
     * Cities passed in as selected, left out of the result; stays empty when none were passed.
     */
    private List<String> selectedBefore = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView listView;
    /**
     * Defaults to Integer.MAX_VALUE, which means no limit when the caller sets none.
     */
    private int maxSelect;
    /**
     * 1 means several zones; any other value, including the default 0, means one.
     */
    private int choiceMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone_picker);
        Intent intent = getIntent();
        maxSelect = intent.getIntExtra(TimeZonePicker.EXTRA_MAX_SELECT, Integer.MAX_VALUE);
        choiceMode = intent.getIntExtra(TimeZonePicker.EXTRA_CHOICE_MODE, 0);
        ArrayList<String> selected = intent.getStringArrayListExtra(TimeZonePicker.EXTRA_SELECTED);
        // Cities passed in start checked and count toward maxSelect: with a maximum of 3 and 2
        // passed in, one more can be added.
        if (selected != null) {
            selectedBefore = selected;
            checkedCities.addAll(selected);
        }
        TextView title = findViewById(R.id.tv_title);
        String titleText = intent.getStringExtra(TimeZonePicker.EXTRA_TITLE);
        if (titleText != null) {
            title.setText(titleText);
        }
        ImageView searchIcon = findViewById(R.id.iv_search);
        // The icon is tinted only when a colour was passed, so it keeps its own look otherwise.
        if (intent.hasExtra(TimeZonePicker.EXTRA_SEARCH_ICON_COLOR)) {
            searchIcon.setImageTintList(ColorStateList.valueOf(
                    intent.getIntExtra(TimeZonePicker.EXTRA_SEARCH_ICON_COLOR, 0)));
        }
        listView = findViewById(R.id.list_view);
        // The hide flag is inverted for the scroll bar; the track flag turns on the list's
        // fast-scroll thumb.
        listView.setVerticalScrollBarEnabled(!intent.getBooleanExtra(TimeZonePicker.EXTRA_HIDE_SCROLLBAR, false));
        listView.setFastScrollEnabled(intent.getBooleanExtra(TimeZonePicker.EXTRA_SHOW_TRACK, false));
        listView.setChoiceMode(choiceMode == 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        // The row layout matches the choice mode, giving each row a check box or a radio button;
        // the adapter starts empty and filter fills it.
        adapter = new ArrayAdapter<>(this, choiceMode == 1
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        listView.setAdapter(adapter);

        // The zones of a place (a city in a country); ids such as "GMT+8" or "EST" name none.
        for (String id : android.icu.util.TimeZone.getAvailableIDs(
                android.icu.util.TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, null, null)) {
            zones.add(new TimeZoneInfo(this, TimeZone.getTimeZone(id), null));
        }
        // Sorted by city name in String order; if two zones share a city name, a check on one
        // marks both, since checks are kept by name.
        zones.sort(Comparator.comparing(TimeZoneInfo::getCityName));
        // An empty query shows every zone and applies the starting checks.
        filter("");

        listView.setOnItemClickListener((parent, view, position, id) -> onZoneClick(position));
        findViewById(R.id.btn_done).setOnClickListener(v -> finishWithResult());
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters again from the full zones list, not from the rows already
                // shown.
                filter(s.toString());
            }
        });
    }

    private void filter(String query) {
        // The query, city and country are all trimmed or lowercased with Locale.ROOT, so matching
        // ignores case: "york" matches "New York".
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        List<String> names = new ArrayList<>();
        for (TimeZoneInfo zone : zones) {
            if (q.isEmpty() || zone.getCityName().toLowerCase(Locale.ROOT).contains(q)
                    || zone.getCountry().toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(zone);
                // Row text is the city, two spaces, then the country.
                names.add(zone.getCityName() + "  " + zone.getCountry());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        // Old checks are cleared because positions no longer name the same zones once the rows
        // change.
        listView.clearChoices();
        // Checks each shown row whose city is in checkedCities, so checks made before a search
        // reappear.
        for (int i = 0; i < shown.size(); i++) {
            listView.setItemChecked(i, checkedCities.contains(shown.get(i).getCityName()));
        }
    }

    private void onZoneClick(int position) {
        String city = shown.get(position).getCityName();
        // Single mode: the tapped city replaces every earlier check, and the picker closes at
        // once; if that city was passed in as selected, the result comes back empty.
        if (choiceMode != 1) {
            checkedCities.clear();
            checkedCities.add(city);
            finishWithResult();
            return;
        }
        // Multiple mode: a checked city is unchecked; an unchecked one is added only while below
        // maxSelect, so at the limit a tap changes nothing.
        if (checkedCities.contains(city)) {
            checkedCities.remove(city);
        } else if (checkedCities.size() < maxSelect) {
            checkedCities.add(city);
        }
        // The row is set from checkedCities rather than the list's own toggle, so a tap refused at
        // the limit leaves the row unchecked.
        listView.setItemChecked(position, checkedCities.contains(city));
    }

    private void finishWithResult() {
        ArrayList<TimeZoneResult> results = new ArrayList<>();
        // Walks all zones, not just the shown ones, so cities checked before the current search
        // are returned too, in city order.
        for (TimeZoneInfo zone : zones) {
            String city = zone.getCityName();
            // Cities passed in as selected are skipped even when still checked, so only new picks
            // come back.
            if (checkedCities.contains(city) && !selectedBefore.contains(city)) {
                results.add(new TimeZoneResult(zone));
            }
        }
        // RESULT_OK is set even when nothing new was picked, giving an empty list.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(TimeZonePicker.EXTRA_RESULT, results));
        finish();
    }
}
