/*
 * Binds the v2_status_item_history_report layout, whose root is a LinearLayoutCompat, to fields
 * for the root, a RecyclerView and a TextView. Inflation follows the same path as the other
 * bindings: inflate detached, optionally add to the parent, then bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class V2StatusItemHistoryReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llContext;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvItemName;

  private V2StatusItemHistoryReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llContext, @NonNull RecyclerView rv,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.llContext = llContext;
    this.rv = rv;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemHistoryReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemHistoryReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view. When attachToParent is true, the next
    // lines add it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.v2_status_item_history_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemHistoryReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContext is the root itself, not a child. findChildViewById only searches below the root,
      // so the root is cast instead of looked up, and llContext and getRoot return the same
      // object. A root of another type fails here with a ClassCastException before any id check.
      LinearLayoutCompat llContext = (LinearLayoutCompat) rootView;
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new V2StatusItemHistoryReportBinding((LinearLayoutCompat) rootView, llContext, rv,
          tvItemName);
    }
    // Reached only when rv or tv_item_name is absent. id names whichever of the two was checked
    // when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
