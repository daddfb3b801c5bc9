/*
 * Provides typed references to the four children of the layout_team_member_map_marker layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and hand the root to
 * bind. bind checks each child by ID in a fixed order. It returns the binding only when all four
 * are found, and otherwise throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class LayoutTeamMemberMapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMemberAvatar;

  @NonNull
  public final AppCompatImageView ivMemberHeading;

  /**
   * Although the name starts with iv, this field is a FrameLayout. bind casts the view found under
   * iv_member_heading_container to that type.
   */
  @NonNull
  public final FrameLayout ivMemberHeadingContainer;

  @NonNull
  public final TextView tvMemberName;

  private LayoutTeamMemberMapMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMemberAvatar, @NonNull AppCompatImageView ivMemberHeading,
      @NonNull FrameLayout ivMemberHeadingContainer, @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivMemberHeading = ivMemberHeading;
    this.ivMemberHeadingContainer = ivMemberHeadingContainer;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamMemberMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamMemberMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned root is the marker layout itself. The manual addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_team_member_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamMemberMapMarkerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order iv_member_avatar, iv_member_heading, iv_member_heading_container,
    // tv_member_name. For example, if the heading image is found but its container is not, id ends
    // as R.id.iv_member_heading_container.
    missingId: {
      id = R.id.iv_member_avatar;
      AppCompatImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member_heading;
      AppCompatImageView ivMemberHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHeading == null) {
        break missingId;
      }

      id = R.id.iv_member_heading_container;
      FrameLayout ivMemberHeadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberHeadingContainer == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for this
      // cast.
      return new LayoutTeamMemberMapMarkerBinding((LinearLayout) rootView, ivMemberAvatar,
          ivMemberHeading, ivMemberHeadingContainer, tvMemberName);
    }
    // Only a break from the block above leads here, so id names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
