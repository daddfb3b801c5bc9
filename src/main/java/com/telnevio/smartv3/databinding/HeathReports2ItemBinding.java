/*
 * Binds a layout with a ConstraintLayout root to its single TextView. Either inflate overload
 * creates the views and ends in bind, which finds the text view by ID or throws naming it.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class HeathReports2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeathReports;

  private HeathReports2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHeathReports) {
    this.rootView = rootView;
    this.tvHeathReports = tvHeathReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeathReports2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and parent only shapes the layout parameters. When
   * attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static HeathReports2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.heath_reports2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeathReports2ItemBinding bind(@NonNull View rootView) {
    // Holds the ID last tried, which the message below resolves to a name.
    int id;
    missingId: {
      id = R.id.tv_heath_reports;
      // A null here means the root has no child with this ID, and the break skips the constructor.
      TextView tvHeathReports = ViewBindings.findChildViewById(rootView, id);
      if (tvHeathReports == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; any other type throws ClassCastException instead
      // of the missing-view error.
      return new HeathReports2ItemBinding((ConstraintLayout) rootView, tvHeathReports);
    }
    // If tv_heath_reports is absent, the message ends with a name of the form
    // package:id/tv_heath_reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
