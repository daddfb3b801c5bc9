/*
 * Binds the pop_sport_live_route layout to typed fields for its RelativeLayout root, the TextView
 * btnConfirm, the ImageView ivClose, a RecyclerView and the TextView tvTitle. Callers use either
 * inflate overload or hand an existing tree to bind; both paths end in bind, which alone calls the
 * private constructor, and only after all four lookups succeed.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopSportLiveRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnConfirm is looked up as a TextView, so the view under btn_confirm must be a TextView or a
   * subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextView tvTitle;

  private PopSportLiveRouteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivClose, @NonNull RecyclerView rvRoutes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.rvRoutes = rvRoutes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSportLiveRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSportLiveRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true; attaching happens through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.pop_sport_live_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSportLiveRouteBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      // If rv_routes is absent while btn_confirm and iv_close exist, the block exits here with id
      // set to rv_routes, and tv_title is never checked.
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopSportLiveRouteBinding((RelativeLayout) rootView, btnConfirm, ivClose, rvRoutes,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
