/*
 * Binds a route list-item layout rooted at a LinearLayout and gives typed access to its two images
 * and four text views. Both inflate overloads funnel into bind. bind resolves the six children by
 * id in a fixed order and only then builds the instance through the private constructor, so every
 * public field is non-null once bind returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ItemSportLiveRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivExtra;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Assigns field for field. Four TextView parameters sit in a row, so the call in bind must keep
   * the same order or texts would land in the wrong fields.
   */
  private ItemSportLiveRouteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivExtra, @NonNull AppCompatImageView ivPreview,
      @NonNull TextView tvDistance, @NonNull TextView tvExtra, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivExtra = ivExtra;
    this.ivPreview = ivPreview;
    this.tvDistance = tvDistance;
    this.tvExtra = tvExtra;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportLiveRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportLiveRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a non-null parent only supplies layout params. Attaching happens
    // on the next line and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sport_live_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportLiveRouteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Each local's declared type drives the generic result of findChildViewById, so a view of a
      // different class under this id fails with ClassCastException rather than the missing-view
      // message.
      id = R.id.iv_extra;
      AppCompatImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // LinearLayout, with all its children present, throws ClassCastException here.
      return new ItemSportLiveRouteBinding((LinearLayout) rootView, ivExtra, ivPreview, tvDistance,
          tvExtra, tvName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
