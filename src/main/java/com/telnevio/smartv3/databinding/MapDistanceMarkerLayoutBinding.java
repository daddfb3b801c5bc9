/*
 * Binds the map_distance_marker_layout layout, with a FrameLayout root, to its single text view.
 * inflate builds the tree and calls bind, which either wraps the text view or throws naming the
 * missing ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class MapDistanceMarkerLayoutBinding implements ViewBinding {
  /**
   * Its type is FrameLayout, unlike the other bindings here, and bind casts the root to match.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text1;

  private MapDistanceMarkerLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDistanceMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDistanceMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root remains the inflated layout. addView then needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.map_distance_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDistanceMarkerLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      // The child is looked up by the platform ID android.R.id.text1, not by an app resource ID.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new MapDistanceMarkerLayoutBinding((FrameLayout) rootView, text1);
    }
    // Because the ID belongs to the platform, getResourceName yields android:id/text1 in the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
