/*
 * Binds the live-sport home card layout and exposes typed references to two map widgets, several
 * images and layouts, and four stat value and label text pairs. Both inflate overloads inflate the
 * layout and then call bind. bind looks each child up by id and passes them all to the private
 * constructor. The root view is held twice, as rootView and as rootSportLive, and both refer to
 * the same ConstraintLayout.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.telnevio.smartv3.R;
import com.telnevio.smartwatch.view.CustomGoogleMapView;

/**
 * Instances come only from bind, which gives every field a view it has found, so each public field
 * is non-null for the binding's lifetime.
 */
public final class ItemHomeSportLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootSportLive.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextureMapView from the imported map SDK. bind requires it alongside gMapView, so the layout
   * must contain both map widgets.
   */
  @NonNull
  public final TextureMapView bMapView;

  @NonNull
  public final FrameLayout flMapPreview;

  @NonNull
  public final FrameLayout flSelfMarker;

  @NonNull
  public final CustomGoogleMapView gMapView;

  @NonNull
  public final AppCompatImageView ivEnter;

  @NonNull
  public final AppCompatImageView ivNoGpsBg;

  @NonNull
  public final AppCompatImageView ivSelfAvatar;

  @NonNull
  public final AppCompatImageView ivSelfHeading;

  @NonNull
  public final AppCompatImageView ivSportType;

  @NonNull
  public final LinearLayout llSportType;

  @NonNull
  public final LinearLayout llStat1;

  @NonNull
  public final LinearLayout llStat2;

  @NonNull
  public final LinearLayout llStat3;

  @NonNull
  public final LinearLayout llStat4;

  @NonNull
  public final LinearLayout llStats;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootSportLive;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvStat1;

  @NonNull
  public final TextView tvStat1Label;

  @NonNull
  public final TextView tvStat2;

  @NonNull
  public final TextView tvStat2Label;

  @NonNull
  public final TextView tvStat3;

  @NonNull
  public final TextView tvStat3Label;

  @NonNull
  public final TextView tvStat4;

  @NonNull
  public final TextView tvStat4Label;

  /**
   * Typed as a plain View, so a widget of any class with this id satisfies bind.
   */
  @NonNull
  public final View viewMapClickMask;

  /**
   * Assigns field for field. The argument order must match the call in bind, because many
   * parameters share a type and a swap would still compile.
   */
  private ItemHomeSportLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bMapView, @NonNull FrameLayout flMapPreview,
      @NonNull FrameLayout flSelfMarker, @NonNull CustomGoogleMapView gMapView,
      @NonNull AppCompatImageView ivEnter, @NonNull AppCompatImageView ivNoGpsBg,
      @NonNull AppCompatImageView ivSelfAvatar, @NonNull AppCompatImageView ivSelfHeading,
      @NonNull AppCompatImageView ivSportType, @NonNull LinearLayout llSportType,
      @NonNull LinearLayout llStat1, @NonNull LinearLayout llStat2, @NonNull LinearLayout llStat3,
      @NonNull LinearLayout llStat4, @NonNull LinearLayout llStats,
      @NonNull ConstraintLayout rootSportLive, @NonNull TextView tvSportType,
      @NonNull TextView tvStat1, @NonNull TextView tvStat1Label, @NonNull TextView tvStat2,
      @NonNull TextView tvStat2Label, @NonNull TextView tvStat3, @NonNull TextView tvStat3Label,
      @NonNull TextView tvStat4, @NonNull TextView tvStat4Label, @NonNull View viewMapClickMask) {
    this.rootView = rootView;
    this.bMapView = bMapView;
    this.flMapPreview = flMapPreview;
    this.flSelfMarker = flSelfMarker;
    this.gMapView = gMapView;
    this.ivEnter = ivEnter;
    this.ivNoGpsBg = ivNoGpsBg;
    this.ivSelfAvatar = ivSelfAvatar;
    this.ivSelfHeading = ivSelfHeading;
    this.ivSportType = ivSportType;
    this.llSportType = llSportType;
    this.llStat1 = llStat1;
    this.llStat2 = llStat2;
    this.llStat3 = llStat3;
    this.llStat4 = llStat4;
    this.llStats = llStats;
    this.rootSportLive = rootSportLive;
    this.tvSportType = tvSportType;
    this.tvStat1 = tvStat1;
    this.tvStat1Label = tvStat1Label;
    this.tvStat2 = tvStat2;
    this.tvStat2Label = tvStat2Label;
    this.tvStat3 = tvStat3;
    this.tvStat3Label = tvStat3Label;
    this.tvStat4 = tvStat4;
    this.tvStat4Label = tvStat4Label;
    this.viewMapClickMask = viewMapClickMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows ViewBinding's View return type to ConstraintLayout, the type that bind casts the
    // root to.
    return rootView;
  }

  @NonNull
  public static ItemHomeSportLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: no layout params are generated from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSportLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when parent is non-null it only supplies
    // layout params for the new root.
    View root = inflater.inflate(R.layout.item_home_sport_live, parent, false);
    // If attachToParent is true and parent is null, this fails with NullPointerException, since
    // addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemHomeSportLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Each local's declared type fixes the generic result of findChildViewById. A view of a
      // different class under this id therefore fails with ClassCastException on assignment, not
      // with the missing-view message.
      id = R.id.bMapView;
      TextureMapView bMapView = ViewBindings.findChildViewById(rootView, id);
      if (bMapView == null) {
        break missingId;
      }

      id = R.id.fl_map_preview;
      FrameLayout flMapPreview = ViewBindings.findChildViewById(rootView, id);
      if (flMapPreview == null) {
        break missingId;
      }

      id = R.id.fl_self_marker;
      FrameLayout flSelfMarker = ViewBindings.findChildViewById(rootView, id);
      if (flSelfMarker == null) {
        break missingId;
      }

      id = R.id.gMapView;
      CustomGoogleMapView gMapView = ViewBindings.findChildViewById(rootView, id);
      if (gMapView == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      AppCompatImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_no_gps_bg;
      AppCompatImageView ivNoGpsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoGpsBg == null) {
        break missingId;
      }

      id = R.id.iv_self_avatar;
      AppCompatImageView ivSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfAvatar == null) {
        break missingId;
      }

      id = R.id.iv_self_heading;
      AppCompatImageView ivSelfHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfHeading == null) {
        break missingId;
      }

      id = R.id.iv_sport_type;
      AppCompatImageView ivSportType = ViewBindings.findChildViewById(rootView, id);
      if (ivSportType == null) {
        break missingId;
      }

      id = R.id.ll_sport_type;
      LinearLayout llSportType = ViewBindings.findChildViewById(rootView, id);
      if (llSportType == null) {
        break missingId;
      }

      id = R.id.ll_stat_1;
      LinearLayout llStat1 = ViewBindings.findChildViewById(rootView, id);
      if (llStat1 == null) {
        break missingId;
      }

      id = R.id.ll_stat_2;
      LinearLayout llStat2 = ViewBindings.findChildViewById(rootView, id);
      if (llStat2 == null) {
        break missingId;
      }

      id = R.id.ll_stat_3;
      LinearLayout llStat3 = ViewBindings.findChildViewById(rootView, id);
      if (llStat3 == null) {
        break missingId;
      }

      id = R.id.ll_stat_4;
      LinearLayout llStat4 = ViewBindings.findChildViewById(rootView, id);
      if (llStat4 == null) {
        break missingId;
      }

      id = R.id.ll_stats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if a later child is also absent.
      ConstraintLayout rootSportLive = (ConstraintLayout) rootView;

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_stat_1;
      TextView tvStat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_1_label;
      TextView tvStat1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_2;
      TextView tvStat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_2_label;
      TextView tvStat2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_3;
      TextView tvStat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3 == null) {
        break missingId;
      }

      id = R.id.tv_stat_3_label;
      TextView tvStat3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_4;
      TextView tvStat4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4 == null) {
        break missingId;
      }

      id = R.id.tv_stat_4_label;
      TextView tvStat4Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4Label == null) {
        break missingId;
      }

      id = R.id.view_map_click_mask;
      View viewMapClickMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMapClickMask == null) {
        break missingId;
      }

      // Reaching this return means all 25 id lookups succeeded. The 26th public field,
      // rootSportLive, comes from the cast, not from a lookup.
      return new ItemHomeSportLiveBinding((ConstraintLayout) rootView, bMapView, flMapPreview,
          flSelfMarker, gMapView, ivEnter, ivNoGpsBg, ivSelfAvatar, ivSelfHeading, ivSportType,
          llSportType, llStat1, llStat2, llStat3, llStat4, llStats, rootSportLive, tvSportType,
          tvStat1, tvStat1Label, tvStat2, tvStat2Label, tvStat3, tvStat3Label, tvStat4, tvStat4Label,
          viewMapClickMask);
    }
    // Example: if every view up to ll_stats is present but tv_sport_type is absent, id holds
    // R.id.tv_sport_type at the break, and getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
