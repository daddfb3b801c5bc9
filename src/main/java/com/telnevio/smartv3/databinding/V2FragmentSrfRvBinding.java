/*
 * Wraps the v2_fragment_srf_rv layout, a FrameLayout root holding a RecyclerView and a
 * SwipeRefreshLayout, as typed fields. Inflation goes through inflate into bind, which casts the
 * root, checks rv and then srf, and builds the object only when both are found.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class V2FragmentSrfRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same view as root, since bind passes the single cast root into both parameters.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout srf;

  private V2FragmentSrfRvBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout srf) {
    this.root = root;
    this.rootView = rootView;
    this.rv = rv;
    this.srf = srf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static V2FragmentSrfRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2FragmentSrfRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v2_fragment_srf_rv, parent, false);
    // With attachToParent true, a null parent fails here, because the inflate call above never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2FragmentSrfRvBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    FrameLayout rootView1 = (FrameLayout) rootView;

    int id;
    missingId: {
      // rv is checked first, so if both children are absent the exception names rv. The message
      // then reads like "Missing required view with ID: com.telnevio.smartv3:id/rv", the
      // package:type/entry form that getResourceName returns.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srf;
      SwipeRefreshLayout srf = ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      return new V2FragmentSrfRvBinding((FrameLayout) rootView, rootView1, rv, srf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
