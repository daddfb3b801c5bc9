/*
 * Binds a RelativeLayout-rooted layout to its RecyclerView. inflate builds the tree and calls
 * bind, which casts the root, finds rv by ID and returns the binding or throws for the missing ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class HeathReportFragmentBinding implements ViewBinding {
  /**
   * The same object as rootView below; getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Public alias of the root view, set from the same cast, so root and rootView are the same
   * instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private HeathReportFragmentBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rv) {
    this.root = root;
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeathReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters to the inflater. Attaching is a separate addView
   * call, so it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static HeathReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.heath_report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeathReportFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before rv is checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Both root arguments are the same view, cast once here and once above.
      return new HeathReportFragmentBinding((RelativeLayout) rootView, rootView_, rv);
    }
    // Reached only when rv is absent, so the name always ends in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
