/*
 * Wraps the v2_fragment_sport layout, a LinearLayout root with an ImageView, an inner
 * LinearLayout, a TabLayout and a ViewPager, as typed fields. The inflate methods hand the root to
 * bind, which looks up the four children in field order and only then builds the object. If any
 * child is absent, no binding is built and bind throws an exception naming the first missing id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnevio.smartv3.R;

public final class V2FragmentSportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreSport;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout table;

  @NonNull
  public final ViewPager viewPager;

  private V2FragmentSportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreSport,
      @NonNull LinearLayout llTop, @NonNull TabLayout table, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivMoreSport = ivMoreSport;
    this.llTop = llTop;
    this.table = table;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater give the root the parent's layout params
    // without attaching it. The optional addView then attaches it, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.v2_fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2FragmentSportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so that after a break the code below the block still
      // knows which view failed.
      id = R.id.iv_more_sport;
      ImageView ivMoreSport = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSport == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.table;
      TabLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new V2FragmentSportBinding((LinearLayout) rootView, ivMoreSport, llTop, table,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
