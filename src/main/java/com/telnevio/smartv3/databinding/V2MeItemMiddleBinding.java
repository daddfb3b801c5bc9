/*
 * Gives typed access to the v2_me_item_middle layout: its LinearLayout root and the two
 * LinearLayout children btGoal and btUserInfo. Both inflate overloads build the view tree and hand
 * it to bind, which finds each child by ID and is the only code that calls the private
 * constructor.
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

public final class V2MeItemMiddleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btGoal;

  @NonNull
  public final LinearLayout btUserInfo;

  private V2MeItemMiddleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btGoal,
      @NonNull LinearLayout btUserInfo) {
    this.rootView = rootView;
    this.btGoal = btGoal;
    this.btUserInfo = btUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2MeItemMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2MeItemMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the layout root itself, which bind then
    // casts, while still giving it layout parameters made for parent; attaching is done by hand
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v2_me_item_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2MeItemMiddleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btGoal;
      LinearLayout btGoal = ViewBindings.findChildViewById(rootView, id);
      if (btGoal == null) {
        break missingId;
      }

      id = R.id.btUserInfo;
      LinearLayout btUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btUserInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new V2MeItemMiddleBinding((LinearLayout) rootView, btGoal, btUserInfo);
    }
    // getResourceName turns the int ID that failed into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
