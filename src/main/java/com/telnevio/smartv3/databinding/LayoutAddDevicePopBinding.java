/*
 * Binds the layout_add_device_pop layout, with a LinearLayout root, to a BubbleLayout and two
 * LinearLayout children. inflate produces the view tree and passes it to bind. bind finds each
 * child by ID and either returns a complete instance or throws naming the first one it could not
 * find.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.bubbleview.BubbleLayout;

public final class LayoutAddDevicePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The variable's declared type makes bind cast the found view, so a view under this ID that is
   * not a BubbleLayout causes a ClassCastException.
   */
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  private LayoutAddDevicePopBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull LinearLayout llScan,
      @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.llScan = llScan;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddDevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout itself, not the parent. addView
    // then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_device_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddDevicePopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order bubbleLayout, ll_scan, ll_search. For example, if ll_scan is
    // absent, id holds R.id.ll_scan after the break.
    missingId: {
      id = R.id.bubbleLayout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails here rather than at the
      // child lookups.
      return new LayoutAddDevicePopBinding((LinearLayout) rootView, bubbleLayout, llScan, llSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
