/*
 * View binding for the create-team layout, whose ConstraintLayout root holds a team-name editor, a
 * sport-type row, a route section, a bottom bar and a title bar. The inflate overloads build the
 * view tree and pass it to bind, which checks each required ID in turn, wraps the title bar in a
 * nested binding and builds the object through the private constructor. A null from any lookup
 * ends the sequence and raises a NullPointerException carrying that ID's resource name, so a
 * returned binding always has every field filled.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityCreateTeamBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view to ConstraintLayout only at the final
     * construction step, so a root of another type fails there with ClassCastException after all
     * lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Typed as AppCompatEditText, so the view with ID et_team_name must be that class or a
     * subclass; otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatEditText etTeamName;

    @NonNull
    public final AppCompatImageView ivRouteAltitude;

    @NonNull
    public final AppCompatImageView ivRoutePreview;

    @NonNull
    public final AppCompatImageView ivSportType;

    @NonNull
    public final LinearLayout llAddRoute;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llRouteSelected;

    @NonNull
    public final LinearLayout llSportType;

    /**
     * Holds the nested binding for the title_bar view, not the view itself.
     */
    @NonNull
    public final LayoutTitleIvTvIvBinding titleBar;

    @NonNull
    public final TextView tvAddRoute;

    @NonNull
    public final TextView tvNameCount;

    @NonNull
    public final TextView tvNameLabel;

    @NonNull
    public final TextView tvRouteAltitude;

    @NonNull
    public final TextView tvRouteDelete;

    @NonNull
    public final TextView tvRouteDistance;

    @NonNull
    public final TextView tvRouteName;

    @NonNull
    public final TextView tvRouteReplace;

    @NonNull
    public final TextView tvRouteSize;

    @NonNull
    public final TextView tvSportLabel;

    @NonNull
    public final TextView tvSportType;

    @NonNull
    public final TextView tvValidity;

    /**
     * Only bind calls this, once every lookup has succeeded, which is why all 23 parameters, root
     * included, are non-null.
     */
    private ActivityCreateTeamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
        @NonNull AppCompatEditText etTeamName, @NonNull AppCompatImageView ivRouteAltitude,
        @NonNull AppCompatImageView ivRoutePreview, @NonNull AppCompatImageView ivSportType,
        @NonNull LinearLayout llAddRoute, @NonNull LinearLayout llBottom, @NonNull LinearLayout llRouteSelected,
        @NonNull LinearLayout llSportType, @NonNull LayoutTitleIvTvIvBinding titleBar, @NonNull TextView tvAddRoute,
        @NonNull TextView tvNameCount, @NonNull TextView tvNameLabel, @NonNull TextView tvRouteAltitude,
        @NonNull TextView tvRouteDelete, @NonNull TextView tvRouteDistance, @NonNull TextView tvRouteName,
        @NonNull TextView tvRouteReplace, @NonNull TextView tvRouteSize, @NonNull TextView tvSportLabel,
        @NonNull TextView tvSportType, @NonNull TextView tvValidity) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etTeamName = etTeamName;
        this.ivRouteAltitude = ivRouteAltitude;
        this.ivRoutePreview = ivRoutePreview;
        this.ivSportType = ivSportType;
        this.llAddRoute = llAddRoute;
        this.llBottom = llBottom;
        this.llRouteSelected = llRouteSelected;
        this.llSportType = llSportType;
        this.titleBar = titleBar;
        this.tvAddRoute = tvAddRoute;
        this.tvNameCount = tvNameCount;
        this.tvNameLabel = tvNameLabel;
        this.tvRouteAltitude = tvRouteAltitude;
        this.tvRouteDelete = tvRouteDelete;
        this.tvRouteDistance = tvRouteDistance;
        this.tvRouteName = tvRouteName;
        this.tvRouteReplace = tvRouteReplace;
        this.tvRouteSize = tvRouteSize;
        this.tvSportLabel = tvSportLabel;
        this.tvSportType = tvSportType;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the returned
        // root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false here, so inflate returns this layout's root rather than parent,
        // and bind receives the view it expects.
        View root = inflater.inflate(R.layout.activity_create_team, parent, false);
        // Calling with attachToParent true and a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return straight to the throw; id is
        // assigned before each search, so it names the lookup that failed.
        missingId: {
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_team_name;
            AppCompatEditText etTeamName = ViewBindings.findChildViewById(rootView, id);
            if (etTeamName == null) {
                break missingId;
            }

            id = R.id.iv_route_altitude;
            AppCompatImageView ivRouteAltitude = ViewBindings.findChildViewById(rootView, id);
            if (ivRouteAltitude == null) {
                break missingId;
            }

            id = R.id.iv_route_preview;
            AppCompatImageView ivRoutePreview = ViewBindings.findChildViewById(rootView, id);
            if (ivRoutePreview == null) {
                break missingId;
            }

            id = R.id.iv_sport_type;
            AppCompatImageView ivSportType = ViewBindings.findChildViewById(rootView, id);
            if (ivSportType == null) {
                break missingId;
            }

            id = R.id.ll_add_route;
            LinearLayout llAddRoute = ViewBindings.findChildViewById(rootView, id);
            if (llAddRoute == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_route_selected;
            LinearLayout llRouteSelected = ViewBindings.findChildViewById(rootView, id);
            if (llRouteSelected == null) {
                break missingId;
            }

            id = R.id.ll_sport_type;
            LinearLayout llSportType = ViewBindings.findChildViewById(rootView, id);
            if (llSportType == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Only its presence is checked here; the view is then handed to
            // LayoutTitleIvTvIvBinding.bind, and only that result is kept.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Because this runs mid-sequence, a missing tv_add_route or any later ID still throws
            // after the title bar was wrapped, and the wrapper is then dropped.
            LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

            id = R.id.tv_add_route;
            TextView tvAddRoute = ViewBindings.findChildViewById(rootView, id);
            if (tvAddRoute == null) {
                break missingId;
            }

            id = R.id.tv_name_count;
            TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
            if (tvNameCount == null) {
                break missingId;
            }

            id = R.id.tv_name_label;
            TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_route_altitude;
            TextView tvRouteAltitude = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteAltitude == null) {
                break missingId;
            }

            id = R.id.tv_route_delete;
            TextView tvRouteDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteDelete == null) {
                break missingId;
            }

            id = R.id.tv_route_distance;
            TextView tvRouteDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteDistance == null) {
                break missingId;
            }

            id = R.id.tv_route_name;
            TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteName == null) {
                break missingId;
            }

            id = R.id.tv_route_replace;
            TextView tvRouteReplace = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteReplace == null) {
                break missingId;
            }

            id = R.id.tv_route_size;
            TextView tvRouteSize = ViewBindings.findChildViewById(rootView, id);
            if (tvRouteSize == null) {
                break missingId;
            }

            id = R.id.tv_sport_label;
            TextView tvSportLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSportLabel == null) {
                break missingId;
            }

            id = R.id.tv_sport_type;
            TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
            if (tvSportType == null) {
                break missingId;
            }

            // Last lookup: if only tv_validity is missing, every earlier search succeeds and the
            // message names tv_validity alone.
            id = R.id.tv_validity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) {
                break missingId;
            }

            // Same-typed neighbours such as tvRouteDelete, tvRouteDistance and tvRouteName would
            // compile in any order, so this list must follow the constructor's parameter order
            // exactly.
            return new ActivityCreateTeamBinding((ConstraintLayout) rootView, btnSubmit, etTeamName, ivRouteAltitude,
                ivRoutePreview, ivSportType, llAddRoute, llBottom, llRouteSelected, llSportType, binding_titleBar,
                tvAddRoute, tvNameCount, tvNameLabel, tvRouteAltitude, tvRouteDelete, tvRouteDistance, tvRouteName,
                tvRouteReplace, tvRouteSize, tvSportLabel, tvSportType, tvValidity);
        }
        // getResourceName yields "package:type/entry", for example
        // "com.telnevio.smartv3:id/tv_validity", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a caller that does not catch it fails on the first inflate or bind of a
        // layout lacking one of these IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
