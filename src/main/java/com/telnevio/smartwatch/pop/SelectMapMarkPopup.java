/*
 * Builds a bottom popup for one route mark: a title, a subtitle, a row of four kind buttons, then
 * a row with rename and delete, added to content in that order. Each button is made by addChoice,
 * which ties its click to its choice code and to whatever mListener holds at click time, so the
 * listener may be set after construction. setMarkCustom fills the title with the mark's name and
 * the subtitle with the marker's address and coordinates.
 */
package com.telnevio.smartwatch.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.telnevio.smartv3.R;
import com.telnevio.smartwatch.model.LocationData;
import java.util.Locale;
import kotlin.jvm.functions.Function1;

/**
 * The actions on one route mark: its kind (1 supply, 2 danger, 3 turn, 255 the user's own), 9 rename
 * and 10 delete. Each choice goes to mListener; true keeps the popup open.
 */
public class SelectMapMarkPopup extends BottomPopup {
    private final TextView title;
    private final TextView subtitle;
    private String mTitle = "";
    private Function1<Integer, Boolean> mListener;

    public SelectMapMarkPopup(Context context) {
        super(context);
        title = new TextView(context);
        title.setId(R.id.tv_title);
        title.setTextSize(17);
        subtitle = new TextView(context);
        subtitle.setId(R.id.tv_address);
        content.addView(title);
        content.addView(subtitle);
        LinearLayout kinds = new LinearLayout(context);
        addChoice(kinds, R.string.abh_mark_supply, 1);
        addChoice(kinds, R.string.abh_mark_danger, 2);
        addChoice(kinds, R.string.abh_mark_turn, 3);
        addChoice(kinds, R.string.abh_mark_custom, 255);
        content.addView(kinds);
        LinearLayout actions = new LinearLayout(context);
        addChoice(actions, R.string.abh_mark_rename, 9);
        addChoice(actions, R.string.abh_mark_delete, 10);
        content.addView(actions);
    }

    private void addChoice(LinearLayout row, int textRes, int choice) {
        Button b = new Button(row.getContext());
        b.setText(textRes);
        b.setOnClickListener(v -> {
            // A null listener, or one that returns false or null, counts as not keeping the popup
            // open.
            boolean keep = mListener != null && Boolean.TRUE.equals(mListener.invoke(choice));
            // Delete (10) closes the popup even when the listener asks to keep it.
            if (choice == 10 || !keep) dismiss();
        });
        // Zero width with weight 1 gives every button in a row the same share of the row's width.
        row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public String getMTitle() {
        return mTitle;
    }

    /**
     * Keeps the field and the shown title in step.
     */
    public void setMTitle(String text) {
        mTitle = text;
        title.setText(text);
    }

    public Function1<Integer, Boolean> getMListener() {
        return mListener;
    }

    public void setMListener(Function1<Integer, Boolean> listener) {
        mListener = listener;
    }

    public void setMarkCustom(LocationData.TKMLatLngData mark, CustomMapMarker marker) {
        setMTitle(mark.getName());
        // Locale.ENGLISH keeps a dot as the decimal sign, so 22.5 and 114.1 give "22.500000,
        // 114.100000".
        String where = String.format(Locale.ENGLISH, "%.6f, %.6f", marker.getLatitude(), marker.getLongitude());
        // With an empty address only the coordinates show; otherwise the address sits on the line
        // above them.
        subtitle.setText(marker.getAddress().isEmpty() ? where : marker.getAddress() + "\n" + where);
    }
}
