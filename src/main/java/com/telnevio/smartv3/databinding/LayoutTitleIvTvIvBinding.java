/*
 * Wraps an inflated title-bar layout whose root is a LinearLayout and gives access to that root.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

/** The title bar (back, title, two actions) that the screens include as title_bar. */
public final class LayoutTitleIvTvIvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTitleIvTvIvBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleIvTvIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_iv_tv_iv, parent, attachToParent);
    // With attachToParent set, inflate returns the parent rather than the new view, so the
    // layout's root is taken as the parent's last child; parent must then be non-null.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  @NonNull
  public static LayoutTitleIvTvIvBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new LayoutTitleIvTvIvBinding((LinearLayout) rootView);
  }
}
