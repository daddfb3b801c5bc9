/*
 * Turns the team-detail layout into one object whose final fields hold its required views, each
 * typed as it appears in the layout. Either inflate overload builds the tree from
 * R.layout.activity_team_detail and passes the root to bind. bind looks up the twenty child ids in
 * a fixed order and throws on the first one not found. The included title bar is wrapped in its
 * own nested binding, so its inner views are reached through titleBar. Nothing else is stored, and
 * the references never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityTeamDetailBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; bind casts the passed view to ConstraintLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnViewFriends;

  @NonNull
  public final AppCompatImageView ivRoutePreview;

  @NonNull
  public final AppCompatImageView ivSportType;

  @NonNull
  public final LinearLayout llAddRoute;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * Nested binding rather than a plain view; its own fields reach the views inside the included
   * title layout.
   */
  @NonNull
  public final LayoutTitleIvTvIvBinding titleBar;

  @NonNull
  public final TextView tvAddRoute;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvMemberTitle;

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
  public final TextView tvSportType;

  @NonNull
  public final TextView tvStartHint;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private so instances come only from bind, after every argument has been found non-null; each
   * argument is stored unchanged.
   */
  private ActivityTeamDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnStart,
      @NonNull TextView btnViewFriends, @NonNull AppCompatImageView ivRoutePreview,
      @NonNull AppCompatImageView ivSportType, @NonNull LinearLayout llAddRoute,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llRoute,
      @NonNull RecyclerView rvMembers, @NonNull LayoutTitleIvTvIvBinding titleBar,
      @NonNull TextView tvAddRoute, @NonNull TextView tvExpire, @NonNull TextView tvMemberTitle,
      @NonNull TextView tvRouteAltitude, @NonNull TextView tvRouteDelete,
      @NonNull TextView tvRouteDistance, @NonNull TextView tvRouteName,
      @NonNull TextView tvRouteReplace, @NonNull TextView tvRouteSize, @NonNull TextView tvSportType,
      @NonNull TextView tvStartHint, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.btnViewFriends = btnViewFriends;
    this.ivRoutePreview = ivRoutePreview;
    this.ivSportType = ivSportType;
    this.llAddRoute = llAddRoute;
    this.llBottom = llBottom;
    this.llRoute = llRoute;
    this.rvMembers = rvMembers;
    this.titleBar = titleBar;
    this.tvAddRoute = tvAddRoute;
    this.tvExpire = tvExpire;
    this.tvMemberTitle = tvMemberTitle;
    this.tvRouteAltitude = tvRouteAltitude;
    this.tvRouteDelete = tvRouteDelete;
    this.tvRouteDistance = tvRouteDistance;
    this.tvRouteName = tvRouteName;
    this.tvRouteReplace = tvRouteReplace;
    this.tvRouteSize = tvRouteSize;
    this.tvSportType = tvSportType;
    this.tvStartHint = tvStartHint;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is attached nowhere and gets no container layout params, so the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so it returns the layout root rather than the
   * parent, while a given parent still supplies the root's layout params. Attachment, when asked
   * for, happens afterwards through addView, and bind runs on the root either way.
   */
  @NonNull
  public static ActivityTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, not only one inflated here, and returns only when
   * every lookup succeeds, so callers never get a partly filled binding.
   */
  @NonNull
  public static ActivityTeamDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the return to the lines after the block, so the exception code runs
    // only after a failed lookup.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_view_friends;
      TextView btnViewFriends = ViewBindings.findChildViewById(rootView, id);
      // Example: with btn_start present but btn_view_friends absent, the break leaves id at
      // R.id.btn_view_friends and the message ends with id/btn_view_friends.
      if (btnViewFriends == null) {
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

      id = R.id.ll_route;
      LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Taken as a plain View because the included layout decides its own root type.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so a missing title bar is reported by this binding as
      // title_bar.
      LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

      id = R.id.tv_add_route;
      TextView tvAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRoute == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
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

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_start_hint;
      TextView tvStartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHint == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ActivityTeamDetailBinding((ConstraintLayout) rootView, btnStart, btnViewFriends,
          ivRoutePreview, ivSportType, llAddRoute, llBottom, llRoute, rvMembers, binding_titleBar,
          tvAddRoute, tvExpire, tvMemberTitle, tvRouteAltitude, tvRouteDelete, tvRouteDistance,
          tvRouteName, tvRouteReplace, tvRouteSize, tvSportType, tvStartHint, tvTeamName);
    }
    // getResourceName gives the package:type/entry form, so the message names the view, for
    // example ending in id/tv_team_name when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
