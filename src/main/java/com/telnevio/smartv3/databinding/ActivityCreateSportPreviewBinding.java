/*
 * View binding for the create-sport preview layout, made of a ConstraintLayout root with route,
 * time and title-bar views. Both inflate overloads end in bind, which looks up each required child
 * by ID in a fixed order, wraps the title bar in its own nested binding and passes everything to
 * the private constructor. If any lookup returns null, bind stops at that point and throws a
 * NullPointerException naming that ID, so a binding object exists only when every field could be
 * filled.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityCreateSportPreviewBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the given view to ConstraintLayout, so a
     * root of any other type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAddRoute;

    @NonNull
    public final AppCompatImageView ivRouteExtra;

    @NonNull
    public final AppCompatImageView ivRoutePreview;

    @NonNull
    public final LinearLayout llActivityTime;

    @NonNull
    public final LinearLayout llEndTime;

    @NonNull
    public final LinearLayout llRouteDelete;

    @NonNull
    public final LinearLayout llRouteSelected;

    @NonNull
    public final LinearLayout llStartTime;

    /**
     * Holds the nested binding built from the view with ID title_bar, not that view itself, so the
     * title bar's parts are reached through this object.
     */
    @NonNull
    public final LayoutTitleIvTvIvBinding titleBar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvEndClock;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvRouteDistance;

    @NonNull
    public final TextView tvRouteExtra;

    @NonNull
    public final TextView tvRouteName;

    @NonNull
    public final TextView tvRouteSize;

    @NonNull
    public final TextView tvStartClock;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvTitleCreate;

    /**
     * Private so that instances come only from bind, after every lookup has returned a non-null
     * view; this is what lets each field be marked NonNull.
     */
    private ActivityCreateSportPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddRoute,
        @NonNull AppCompatImageView ivRouteExtra, @NonNull AppCompatImageView ivRoutePreview,
        @NonNull LinearLayout llActivityTime, @NonNull LinearLayout llEndTime, @NonNull LinearLayout llRouteDelete,
        @NonNull LinearLayout llRouteSelected, @NonNull LinearLayout llStartTime,
        @NonNull LayoutTitleIvTvIvBinding titleBar, @NonNull TextView tvDuration, @NonNull TextView tvEndClock,
        @NonNull TextView tvEndDate, @NonNull TextView tvRouteDistance, @NonNull TextView tvRouteExtra,
        @NonNull TextView tvRouteName, @NonNull TextView tvRouteSize, @NonNull TextView tvStartClock,
        @NonNull TextView tvStartDate, @NonNull TextView tvTitleCreate) {
        this.rootView = rootView;
        this.btnAddRoute = btnAddRoute;
        this.ivRouteExtra = ivRouteExtra;
        this.ivRoutePreview = ivRoutePreview;
        this.llActivityTime = llActivityTime;
        this.llEndTime = llEndTime;
        this.llRouteDelete = llRouteDelete;
        this.llRouteSelected = llRouteSelected;
        this.llStartTime = llStartTime;
        this.titleBar = titleBar;
        this.tvDuration = tvDuration;
        this.tvEndClock = tvEndClock;
        this.tvEndDate = tvEndDate;
        this.tvRouteDistance = tvRouteDistance;
        this.tvRouteExtra = tvRouteExtra;
        this.tvRouteName = tvRouteName;
        this.tvRouteSize = tvRouteSize;
        this.tvStartClock = tvStartClock;
        this.tvStartDate = tvStartDate;
        this.tvTitleCreate = tvTitleCreate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateSportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflater has no container from which to build layout params for
        // the root until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateSportPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while still returning the root itself, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_create_sport_preview, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateSportPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below writes its ID into id before searching, so a break leaves id naming
        // the view that was not found, and no later lookup is tried.
        missingId: {
            id = R.id.btn_add_route;
            TextView btnAddRoute = ViewBindings.findChildViewById(rootView, id);
            if (btnAddRoute == null) {
                break missingId;
            }

            id = R.id.iv_route_extra;
            AppCompatImageView ivRouteExtra = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteExtra == null) {
                break missingId;
            }

            id = R.id.iv_route_preview;
            AppCompatImageView ivRoutePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivRoutePreview == null) {
                break missingId;
            }

            id = R.id.ll_activity_time;
            LinearLayout llActivityTime = ViewBindings.findChildViewById(rootView, id);
            if (llActivityTime == null) {
                break missingId;
            }

            id = R.id.ll_end_time;
            LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
            if (llEndTime == null) {
                break missingId;
            }

            id = R.id.ll_route_delete;
            LinearLayout llRouteDelete = ViewBindings.findChildViewById(rootView, id);
            if (llRouteDelete == null) {
                break missingId;
            }

            id = R.id.ll_route_selected;
            LinearLayout llRouteSelected = ViewBindings.findChildViewById(rootView, id);
            if (llRouteSelected == null) {
                break missingId;
            }

            id = R.id.ll_start_time;
            LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
            if (llStartTime == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Fetched as a plain View and then handed to LayoutTitleIvTvIvBinding.bind, so the
            // field stores that binding rather than the view.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so this nested bind happens even when a later ID
            // turns out to be missing.
            LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_end_clock;
            TextView tvEndClock = ViewBindings.findChildViewById(rootView, id);
            if (tvEndClock == null) {
                break missingId;
            }

            id = R.id.tv_end_date;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tv_route_distance;
            TextView tvRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteDistance == null) {
                break missingId;
            }

            id = R.id.tv_route_extra;
            TextView tvRouteExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteExtra == null) {
                break missingId;
            }

            // Example: if both tv_route_name and tv_route_size are absent, the break happens here
            // with id equal to R.id.tv_route_name, and only that name appears in the exception
            // message.
            id = R.id.tv_route_name;
            TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteName == null) {
                break missingId;
            }

            id = R.id.tv_route_size;
            TextView tvRouteSize = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteSize == null) {
                break missingId;
            }

            id = R.id.tv_start_clock;
            TextView tvStartClock = ViewBindings.findChildViewById(rootView, id);
            if (tvStartClock == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_title_create;
            TextView tvTitleCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCreate == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; many neighbours share
            // the type TextView or LinearLayout, so a swap would still compile but wire the wrong
            // view to a field.
            return new ActivityCreateSportPreviewBinding((ConstraintLayout) rootView, btnAddRoute, ivRouteExtra,
                ivRoutePreview, llActivityTime, llEndTime, llRouteDelete, llRouteSelected, llStartTime,
                binding_titleBar, tvDuration, tvEndClock, tvEndDate, tvRouteDistance, tvRouteExtra, tvRouteName,
                tvRouteSize, tvStartClock, tvStartDate, tvTitleCreate);
        }
        // Resource names read like "com.telnevio.smartv3:id/tv_end_date", so the message shows a
        // readable ID instead of the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout missing one of these IDs fails at bind time rather than leaving a
        // null field for later code.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
