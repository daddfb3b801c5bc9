/*
 * Binds a LinearLayout-rooted layout to its single ImageView. inflate creates the views and passes
 * the root to bind, which finds that image by ID or throws.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class DeviceItemAutoShutdownThresholdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  private DeviceItemAutoShutdownThresholdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemAutoShutdownThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies layout parameters only. With attachToParent true it must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static DeviceItemAutoShutdownThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_auto_shutdown_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemAutoShutdownThresholdBinding bind(@NonNull View rootView) {
    // Holds the ID tried last, so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.iv;
      // A null result means the root has no child with this ID, which sends control to the throw
      // below.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Casting needs a LinearLayout root; any other root throws ClassCastException here instead
      // of the missing-view error.
      return new DeviceItemAutoShutdownThresholdBinding((LinearLayout) rootView, iv);
    }
    // Converts the failed ID back to a name such as one ending in id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
