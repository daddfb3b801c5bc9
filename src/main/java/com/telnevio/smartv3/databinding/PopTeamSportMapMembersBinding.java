/*
 * Binds the pop_team_sport_map_members layout to twenty typed child fields under a RelativeLayout
 * root: two image views, five LinearLayouts, a RecyclerView, ten TextViews and two plain Views.
 * Every path to an instance runs through bind, which checks the children one by one in the
 * alphabetical order of their IDs and passes the results to the private constructor. A single
 * absent child stops the checks and raises NullPointerException naming that child's resource, so
 * each of these IDs must be present in the layout. The fields are final and public, so callers
 * read the views directly but cannot reassign them.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopTeamSportMapMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivRoutePreview is typed AppCompatImageView while ivClose is a plain ImageView, so the view
   * under iv_route_preview must be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivRoutePreview;

  @NonNull
  public final LinearLayout llAddRoute;

  @NonNull
  public final LinearLayout llRoutePanel;

  @NonNull
  public final LinearLayout llRouteSelected;

  @NonNull
  public final LinearLayout llTabMembers;

  @NonNull
  public final LinearLayout llTabRoute;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvAddRoute;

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
  public final TextView tvTabMembers;

  @NonNull
  public final TextView tvTabRoute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both indicator fields are typed View, so any view class under v_tab_members_indicator or
   * v_tab_route_indicator satisfies the binding.
   */
  @NonNull
  public final View vTabMembersIndicator;

  @NonNull
  public final View vTabRouteIndicator;

  /**
   * Parameter order follows the lookup order in bind, and bind passes its locals positionally;
   * reordering either side without the other would put views in the wrong fields, and same-typed
   * neighbours such as the TextViews would not be caught by the compiler.
   */
  private PopTeamSportMapMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivRoutePreview,
      @NonNull LinearLayout llAddRoute, @NonNull LinearLayout llRoutePanel,
      @NonNull LinearLayout llRouteSelected, @NonNull LinearLayout llTabMembers,
      @NonNull LinearLayout llTabRoute, @NonNull RecyclerView rvMembers,
      @NonNull TextView tvAddRoute, @NonNull TextView tvRouteAltitude,
      @NonNull TextView tvRouteDelete, @NonNull TextView tvRouteDistance,
      @NonNull TextView tvRouteName, @NonNull TextView tvRouteReplace, @NonNull TextView tvRouteSize,
      @NonNull TextView tvTabMembers, @NonNull TextView tvTabRoute, @NonNull TextView tvTitle,
      @NonNull View vTabMembersIndicator, @NonNull View vTabRouteIndicator) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRoutePreview = ivRoutePreview;
    this.llAddRoute = llAddRoute;
    this.llRoutePanel = llRoutePanel;
    this.llRouteSelected = llRouteSelected;
    this.llTabMembers = llTabMembers;
    this.llTabRoute = llTabRoute;
    this.rvMembers = rvMembers;
    this.tvAddRoute = tvAddRoute;
    this.tvRouteAltitude = tvRouteAltitude;
    this.tvRouteDelete = tvRouteDelete;
    this.tvRouteDistance = tvRouteDistance;
    this.tvRouteName = tvRouteName;
    this.tvRouteReplace = tvRouteReplace;
    this.tvRouteSize = tvRouteSize;
    this.tvTabMembers = tvTabMembers;
    this.tvTabRoute = tvTabRoute;
    this.tvTitle = tvTitle;
    this.vTabMembersIndicator = vTabMembersIndicator;
    this.vTabRouteIndicator = vTabRouteIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, which is the same object inflate produced or the
    // caller supplied.
    return rootView;
  }

  @NonNull
  public static PopTeamSportMapMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTeamSportMapMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards means a null parent works only with
    // attachToParent false; the single-argument inflate relies on that.
    View root = inflater.inflate(R.layout.pop_team_sport_map_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTeamSportMapMembersBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById returns a generic result, so assigning it to a typed local checks the
      // class; a view with the right ID but the wrong class throws ClassCastException here rather
      // than being reported as missing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_route_preview;
      AppCompatImageView ivRoutePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutePreview == null) {
        break missingId;
      }

      id = R.id.ll_add_route;
      LinearLayout llAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (llAddRoute == null) {
        break missingId;
      }

      id = R.id.ll_route_panel;
      LinearLayout llRoutePanel = ViewBindings.findChildViewById(rootView, id);
      if (llRoutePanel == null) {
        break missingId;
      }

      id = R.id.ll_route_selected;
      LinearLayout llRouteSelected = ViewBindings.findChildViewById(rootView, id);
      if (llRouteSelected == null) {
        break missingId;
      }

      id = R.id.ll_tab_members;
      LinearLayout llTabMembers = ViewBindings.findChildViewById(rootView, id);
      if (llTabMembers == null) {
        break missingId;
      }

      id = R.id.ll_tab_route;
      LinearLayout llTabRoute = ViewBindings.findChildViewById(rootView, id);
      if (llTabRoute == null) {
        break missingId;
      }

      // If rv_members is absent, the seven views before it have been found but are dropped, and id
      // stays at rv_members for the error.
      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tv_add_route;
      TextView tvAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRoute == null) {
        break missingId;
      }

      // The tv_route_* lookups run in the order altitude, delete, distance, name, replace, size,
      // so a missing tv_route_name is reported only when the four before it exist.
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

      id = R.id.tv_tab_members;
      TextView tvTabMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMembers == null) {
        break missingId;
      }

      id = R.id.tv_tab_route;
      TextView tvTabRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRoute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The two indicator lookups come last; a layout missing only v_tab_route_indicator passes
      // nineteen checks before failing.
      id = R.id.v_tab_members_indicator;
      View vTabMembersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTabMembersIndicator == null) {
        break missingId;
      }

      id = R.id.v_tab_route_indicator;
      View vTabRouteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vTabRouteIndicator == null) {
        break missingId;
      }

      // All twenty locals are non-null at this point, matching the @NonNull marks on the fields.
      return new PopTeamSportMapMembersBinding((RelativeLayout) rootView, ivClose, ivRoutePreview,
          llAddRoute, llRoutePanel, llRouteSelected, llTabMembers, llTabRoute, rvMembers, tvAddRoute,
          tvRouteAltitude, tvRouteDelete, tvRouteDistance, tvRouteName, tvRouteReplace, tvRouteSize,
          tvTabMembers, tvTabRoute, tvTitle, vTabMembersIndicator, vTabRouteIndicator);
    }
    // The name comes from the id last assigned inside the block, in the form package:id/entry,
    // such as one ending in id/tv_route_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
