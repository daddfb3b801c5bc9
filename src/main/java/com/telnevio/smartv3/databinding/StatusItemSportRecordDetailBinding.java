/*
 * Binds a layout with a RelativeLayout root and ten required descendants: an ImageButton, three
 * ImageViews, two LinearLayouts, a FrameLayout, a RecyclerView, and one view each of the classes
 * PFMedium and DINCondBold. inflate hands the inflated root to bind. bind resolves the children
 * one by one into locals and constructs the binding only once all ten are found, so every public
 * field is non-null on a returned instance.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class StatusItemSportRecordDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton btDeleteSportRecord;

    @NonNull
    public final ImageView gpsStatusIv;

    @NonNull
    public final LinearLayout llItemPanel;

    @NonNull
    public final LinearLayout menuWrapLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final PFMedium sportName;

    @NonNull
    public final ImageView sportSourceIv;

    @NonNull
    public final DINCondBold sportStartTime;

    @NonNull
    public final ImageView sportTypeIv;

    @NonNull
    public final FrameLayout wrapLayout;

    /**
     * Private, because bind is the only caller and it has already checked every argument.
     */
    private StatusItemSportRecordDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btDeleteSportRecord, @NonNull ImageView gpsStatusIv,
            @NonNull LinearLayout llItemPanel, @NonNull LinearLayout menuWrapLayout,
            @NonNull RecyclerView rv, @NonNull PFMedium sportName, @NonNull ImageView sportSourceIv,
            @NonNull DINCondBold sportStartTime, @NonNull ImageView sportTypeIv,
            @NonNull FrameLayout wrapLayout) {
        this.rootView = rootView;
        this.btDeleteSportRecord = btDeleteSportRecord;
        this.gpsStatusIv = gpsStatusIv;
        this.llItemPanel = llItemPanel;
        this.menuWrapLayout = menuWrapLayout;
        this.rv = rv;
        this.sportName = sportName;
        this.sportSourceIv = sportSourceIv;
        this.sportStartTime = sportStartTime;
        this.sportTypeIv = sportTypeIv;
        this.wrapLayout = wrapLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusItemSportRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusItemSportRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation, so a supplied parent only provides layout
        // parameters. Actual attachment is the explicit addView, which needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.status_item_sport_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusItemSportRecordDetailBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Lookups run in declaration order, from bt_delete_sport_record to wrap_layout. Example:
        // with both rv and wrap_layout absent, the block breaks while id equals R.id.rv, so the
        // exception names rv, and wrap_layout goes unreported until rv is present.
        missingId: {
            id = R.id.bt_delete_sport_record;
            ImageButton btDeleteSportRecord = ViewBindings.findChildViewById(rootView, id);
            if (btDeleteSportRecord == null) {
                break missingId;
            }

            id = R.id.gpsStatusIv;
            ImageView gpsStatusIv = ViewBindings.findChildViewById(rootView, id);
            if (gpsStatusIv == null) {
                break missingId;
            }

            id = R.id.ll_item_panel;
            LinearLayout llItemPanel = ViewBindings.findChildViewById(rootView, id);
            if (llItemPanel == null) {
                break missingId;
            }

            id = R.id.menu_wrap_layout;
            LinearLayout menuWrapLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuWrapLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.sportName;
            PFMedium sportName = ViewBindings.findChildViewById(rootView, id);
            if (sportName == null) {
                break missingId;
            }

            id = R.id.sportSourceIv;
            ImageView sportSourceIv = ViewBindings.findChildViewById(rootView, id);
            if (sportSourceIv == null) {
                break missingId;
            }

            id = R.id.sportStartTime;
            // The local's declared type fixes the cast applied to the found view. A view with this
            // ID of a class other than DINCondBold throws ClassCastException here instead of
            // reaching the missing-ID path.
            DINCondBold sportStartTime = ViewBindings.findChildViewById(rootView, id);
            if (sportStartTime == null) {
                break missingId;
            }

            id = R.id.sportTypeIv;
            ImageView sportTypeIv = ViewBindings.findChildViewById(rootView, id);
            if (sportTypeIv == null) {
                break missingId;
            }

            id = R.id.wrap_layout;
            FrameLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
            if (wrapLayout == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Several share type
            // ImageView or LinearLayout, so a swap would still compile but bind the wrong views.
            return new StatusItemSportRecordDetailBinding((RelativeLayout) rootView,
                    btDeleteSportRecord, gpsStatusIv, llItemPanel, menuWrapLayout, rv, sportName,
                    sportSourceIv, sportStartTime, sportTypeIv, wrapLayout);
        }
        // Reached only through a break, with id holding the first ID that had no matching view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
