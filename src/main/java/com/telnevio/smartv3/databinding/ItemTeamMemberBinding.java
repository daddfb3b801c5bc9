/*
 * Holds typed references to the six child views of the item_team_member layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * every child by ID and either builds the instance or throws, naming the first ID it could not
 * find. The constructor is private and sets each field once, so callers obtain an instance only
 * through inflate or bind and then read the views directly.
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

public final class ItemTeamMemberBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so a layout with any other root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivMemberAvatar;

  @NonNull
  public final TextView tvMemberIndex;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberRole;

  @NonNull
  public final TextView tvMemberStatus;

  private ItemTeamMemberBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivMemberAvatar, @NonNull TextView tvMemberIndex,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberRole,
      @NonNull TextView tvMemberStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvMemberIndex = tvMemberIndex;
    this.tvMemberName = tvMemberName;
    this.tvMemberRole = tvMemberRole;
    this.tvMemberStatus = tvMemberStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so root stays the
    // inflated layout rather than becoming the parent. The parent is still passed so that its
    // layout params are applied. If attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return while id still holds the ID of the failed lookup. For example, if
    // divider is found but iv_member_avatar is not, id equals R.id.iv_member_avatar when the block
    // ends.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_member_avatar;
      AppCompatImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_member_index;
      TextView tvMemberIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIndex == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_member_role;
      TextView tvMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRole == null) {
        break missingId;
      }

      id = R.id.tv_member_status;
      TextView tvMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberStatus == null) {
        break missingId;
      }

      return new ItemTeamMemberBinding((LinearLayout) rootView, divider, ivMemberAvatar,
          tvMemberIndex, tvMemberName, tvMemberRole, tvMemberStatus);
    }
    // getResourceName returns the full package:type/entry name, so in that example the message
    // ends in id/iv_member_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
