/*
 * Binds a team member row layout rooted at a LinearLayout: a divider, avatar and locate images,
 * and seven text views. The inflate overloads inflate the layout and then call bind. bind looks up
 * all ten children by id, stops at the first one absent, and on success passes them to the private
 * constructor, the only place fields are set. A missing child ends in a NullPointerException
 * naming that resource, rather than a binding with null fields.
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

public final class ItemTeamMapMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so bind accepts a widget of any class that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivMemberAvatar;

  @NonNull
  public final AppCompatImageView ivMemberLocate;

  @NonNull
  public final TextView tvMemberDistance;

  @NonNull
  public final TextView tvMemberIndex;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvMemberPace;

  @NonNull
  public final TextView tvMemberRole;

  @NonNull
  public final TextView tvMemberSportStatus;

  @NonNull
  public final TextView tvMemberUpdate;

  /**
   * Seven TextView parameters sit in a row: only the argument order in bind keeps each text view
   * in its own field.
   */
  private ItemTeamMapMemberBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivMemberAvatar, @NonNull AppCompatImageView ivMemberLocate,
      @NonNull TextView tvMemberDistance, @NonNull TextView tvMemberIndex,
      @NonNull TextView tvMemberName, @NonNull TextView tvMemberPace, @NonNull TextView tvMemberRole,
      @NonNull TextView tvMemberSportStatus, @NonNull TextView tvMemberUpdate) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMemberAvatar = ivMemberAvatar;
    this.ivMemberLocate = ivMemberLocate;
    this.tvMemberDistance = tvMemberDistance;
    this.tvMemberIndex = tvMemberIndex;
    this.tvMemberName = tvMemberName;
    this.tvMemberPace = tvMemberPace;
    this.tvMemberRole = tvMemberRole;
    this.tvMemberSportStatus = tvMemberSportStatus;
    this.tvMemberUpdate = tvMemberUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMapMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMapMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching; with a non-null parent the inflater uses it
    // only to build layout params for the root.
    View root = inflater.inflate(R.layout.item_team_map_member, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // view is added before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMapMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      // Example: if both tv_member_pace and tv_member_update are absent, the error names
      // tv_member_pace, because it is checked first.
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

      id = R.id.iv_member_locate;
      AppCompatImageView ivMemberLocate = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberLocate == null) {
        break missingId;
      }

      id = R.id.tv_member_distance;
      TextView tvMemberDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDistance == null) {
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

      id = R.id.tv_member_pace;
      TextView tvMemberPace = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPace == null) {
        break missingId;
      }

      id = R.id.tv_member_role;
      TextView tvMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRole == null) {
        break missingId;
      }

      id = R.id.tv_member_sport_status;
      TextView tvMemberSportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSportStatus == null) {
        break missingId;
      }

      id = R.id.tv_member_update;
      TextView tvMemberUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberUpdate == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all ten lookups succeed.
      return new ItemTeamMapMemberBinding((LinearLayout) rootView, divider, ivMemberAvatar,
          ivMemberLocate, tvMemberDistance, tvMemberIndex, tvMemberName, tvMemberPace, tvMemberRole,
          tvMemberSportStatus, tvMemberUpdate);
    }
    // getResourceName gives the full package-qualified name for id, so the message identifies
    // exactly which child is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
