/*
 * Binds the v2_status_item_hrv layout to typed final fields for eleven child views, among them a
 * line chart and two title text views. Callers get an instance either from inflate, which inflates
 * detached, optionally attaches to a parent, and then delegates, or from bind on an existing root.
 * bind looks each id up in a fixed sequence and constructs the binding only when every view
 * exists. A missing view ends the sequence with a NullPointerException naming that id. The root is
 * assumed to be a FrameLayout.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2StatusItemHrvBinding implements ViewBinding {
  /**
   * Private, with no setter. getRoot is the single way out and returns the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final TintImageView hrvIv;

  @NonNull
  public final DINCondBold hrvLastTime;

  @NonNull
  public final MHFont hrvLastValue;

  @NonNull
  public final LineChart hrvLineChart;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final PFMedium tvChartBottomText;

  @NonNull
  public final PFMedium tvNoData;

  @NonNull
  public final PFMedium tvTitle1;

  @NonNull
  public final PFMedium tvTitle2;

  /**
   * Private, so only bind can create a binding, and only after all eleven views are confirmed
   * non-null.
   */
  private V2StatusItemHrvBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dataPanel,
      @NonNull LinearLayout emptyPanel, @NonNull TintImageView hrvIv,
      @NonNull DINCondBold hrvLastTime, @NonNull MHFont hrvLastValue,
      @NonNull LineChart hrvLineChart, @NonNull LinearLayout llValue,
      @NonNull PFMedium tvChartBottomText, @NonNull PFMedium tvNoData,
      @NonNull PFMedium tvTitle1, @NonNull PFMedium tvTitle2) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.emptyPanel = emptyPanel;
    this.hrvIv = hrvIv;
    this.hrvLastTime = hrvLastTime;
    this.hrvLastValue = hrvLastValue;
    this.hrvLineChart = hrvLineChart;
    this.llValue = llValue;
    this.tvChartBottomText = tvChartBottomText;
    this.tvNoData = tvNoData;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemHrvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. Root layout_ attributes that depend on a
    // parent's LayoutParams are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemHrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.v2_status_item_hrv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemHrvBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block gives a single exit for every missing view: each break skips the return
    // and falls through to the throw, with id still set.
    missingId: {
      id = R.id.data_panel;
      // Lookups search the root's descendants only. A view whose id matches only the root itself
      // would not be found.
      LinearLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataPanel == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = R.id.hrvIv;
      TintImageView hrvIv = ViewBindings.findChildViewById(rootView, id);
      if (hrvIv == null) {
        break missingId;
      }

      id = R.id.hrvLastTime;
      DINCondBold hrvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (hrvLastTime == null) {
        break missingId;
      }

      id = R.id.hrvLastValue;
      MHFont hrvLastValue = ViewBindings.findChildViewById(rootView, id);
      if (hrvLastValue == null) {
        break missingId;
      }

      id = R.id.hrvLineChart;
      LineChart hrvLineChart = ViewBindings.findChildViewById(rootView, id);
      if (hrvLineChart == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_chart_bottom_text;
      PFMedium tvChartBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvChartBottomText == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // tv_title1 and tv_title2 are checked last, so they are reported only if all nine earlier
      // views were found.
      id = R.id.tv_title1;
      PFMedium tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      PFMedium tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because several
      // parameters share the PFMedium and LinearLayout types and would be swapped silently.
      return new V2StatusItemHrvBinding((FrameLayout) rootView, dataPanel, emptyPanel, hrvIv,
          hrvLastTime, hrvLastValue, hrvLineChart, llValue, tvChartBottomText, tvNoData, tvTitle1,
          tvTitle2);
    }
    // Example: if tv_title2 alone is missing, every earlier check passes, id equals
    // R.id.tv_title2, and the message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
