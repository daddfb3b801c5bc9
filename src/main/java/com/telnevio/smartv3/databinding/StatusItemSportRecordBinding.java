/*
 * Binds a layout whose LinearLayout root holds two LinearLayout children, sportItemDetail and
 * sportRecordList. Callers get an instance from inflate, which inflates and then calls bind, or
 * from bind on an existing view. bind resolves both children in a fixed order and throws if either
 * is absent, so a returned binding always has both fields set.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class StatusItemSportRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout sportItemDetail;

    @NonNull
    public final LinearLayout sportRecordList;

    private StatusItemSportRecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout sportItemDetail, @NonNull LinearLayout sportRecordList) {
        this.rootView = rootView;
        this.sportItemDetail = sportItemDetail;
        this.sportRecordList = sportRecordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusItemSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusItemSportRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets a supplied parent set layout parameters only, so
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.status_item_sport_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusItemSportRecordBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Example: if sportItemDetail is found but sportRecordList is not, id already holds
        // R.id.sportRecordList when the break runs, so the message names that ID. If both are
        // missing, only sportItemDetail is reported.
        missingId: {
            id = R.id.sportItemDetail;
            LinearLayout sportItemDetail = ViewBindings.findChildViewById(rootView, id);
            if (sportItemDetail == null) {
                break missingId;
            }

            id = R.id.sportRecordList;
            LinearLayout sportRecordList = ViewBindings.findChildViewById(rootView, id);
            if (sportRecordList == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout at the top of the layout.
            return new StatusItemSportRecordBinding((LinearLayout) rootView, sportItemDetail,
                    sportRecordList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
