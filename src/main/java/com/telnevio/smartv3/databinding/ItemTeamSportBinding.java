/*
 * Binds the item_team_sport layout, with a LinearLayout root, to six typed child-view fields. The
 * inflate overloads differ only in the parent and attach options, and both finish in bind. bind
 * looks up the children in a fixed order and either returns a fully populated instance or throws
 * naming the missing ID. An instance therefore never holds a null view field.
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

public final class ItemTeamSportBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It must really be a LinearLayout, because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSportType;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvLeaderBadge;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSportType;

  @NonNull
  public final TextView tvTeamName;

  private ItemTeamSportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSportType, @NonNull TextView tvExpire,
      @NonNull TextView tvLeaderBadge, @NonNull TextView tvMemberCount,
      @NonNull TextView tvSportType, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivSportType = ivSportType;
    this.tvExpire = tvExpire;
    this.tvLeaderBadge = tvLeaderBadge;
    this.tvMemberCount = tvMemberCount;
    this.tvSportType = tvSportType;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamSportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned root as the layout itself, even when a
    // parent is given for its layout params. The view is then added manually only when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamSportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported when several children are missing. For
    // example, if both tv_expire and tv_team_name are absent, id ends as R.id.tv_expire, because
    // the break happens there first.
    missingId: {
      id = R.id.iv_sport_type;
      AppCompatImageView ivSportType = ViewBindings.findChildViewById(rootView, id);
      if (ivSportType == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_leader_badge;
      TextView tvLeaderBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderBadge == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_sport_type;
      TextView tvSportType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportType == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new ItemTeamSportBinding((LinearLayout) rootView, ivSportType, tvExpire, tvLeaderBadge,
          tvMemberCount, tvSportType, tvTeamName);
    }
    // This line is reached only through a break, so id is always the ID of a view that
    // findChildViewById did not return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
