/*
 * Binds the popup_team_more layout, a LinearLayout root with an edit-name TextView and a
 * leave-team TextView, to typed fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind can also be called on a tree that is already inflated. It builds the binding only
 * when both children are found by ID, and throws on the first one that is missing.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopupTeamMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvLeaveTeam;

  private PopupTeamMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEditName,
      @NonNull TextView tvLeaveTeam) {
    this.rootView = rootView;
    this.tvEditName = tvEditName;
    this.tvLeaveTeam = tvLeaveTeam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTeamMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTeamMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so that the returned view is the layout root, not the parent. When
    // attachToParent is true, the root is added below, and a non-null parent is needed.
    View root = inflater.inflate(R.layout.popup_team_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTeamMoreBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the message after a failed lookup names that view.
    int id;
    // tv_edit_name is checked before tv_leave_team. If both are absent, only tv_edit_name is
    // reported.
    missingId: {
      id = R.id.tv_edit_name;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_leave_team;
      TextView tvLeaveTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTeam == null) {
        break missingId;
      }

      return new PopupTeamMoreBinding((LinearLayout) rootView, tvEditName, tvLeaveTeam);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
