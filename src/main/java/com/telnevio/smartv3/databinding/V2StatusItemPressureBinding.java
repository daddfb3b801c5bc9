/*
 * Binds the v2_status_item_pressure layout to typed final fields for nine child views, including a
 * bar chart instead of the line chart used by similar items. inflate creates the view detached,
 * attaches it only on request, and then calls bind. bind resolves the ids in sequence, stops at
 * the first missing one, and reports it in a NullPointerException. On success it wraps the root,
 * cast to FrameLayout, together with the nine views.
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

import com.github.mikephil.charting.charts.BarChart;
import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2StatusItemPressureBinding implements ViewBinding {
  /**
   * Only getRoot reads this field, returning it as a FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final TintImageView ivPressure;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final BarChart pressureBarChart;

  @NonNull
  public final DINCondBold pressureLastTime;

  @NonNull
  public final MHFont pressureLastValue;

  @NonNull
  public final PFMedium tvChartBottomText;

  @NonNull
  public final PFMedium tvNoData;

  /**
   * The parameter order differs from other status item bindings (ivPressure and llValue come
   * before the chart), so any call must follow this signature exactly.
   */
  private V2StatusItemPressureBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataPanel, @NonNull LinearLayout emptyPanel,
      @NonNull TintImageView ivPressure, @NonNull LinearLayout llValue,
      @NonNull BarChart pressureBarChart, @NonNull DINCondBold pressureLastTime,
      @NonNull MHFont pressureLastValue, @NonNull PFMedium tvChartBottomText,
      @NonNull PFMedium tvNoData) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.emptyPanel = emptyPanel;
    this.ivPressure = ivPressure;
    this.llValue = llValue;
    this.pressureBarChart = pressureBarChart;
    this.pressureLastTime = pressureLastTime;
    this.pressureLastValue = pressureLastValue;
    this.tvChartBottomText = tvChartBottomText;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload: no parent and no attach. The caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A true attachToParent is handled by addView, which requires
    // the parent to be non-null.
    View root = inflater.inflate(R.layout.v2_status_item_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemPressureBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that
    // could not be found.
    missingId: {
      id = R.id.data_panel;
      LinearLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataPanel == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = R.id.iv_pressure;
      TintImageView ivPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivPressure == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.pressureBarChart;
      // BarChart is a chart library view. Only its presence and type are checked here, and its
      // data and styling are left to callers.
      BarChart pressureBarChart = ViewBindings.findChildViewById(rootView, id);
      if (pressureBarChart == null) {
        break missingId;
      }

      id = R.id.pressureLastTime;
      DINCondBold pressureLastTime = ViewBindings.findChildViewById(rootView, id);
      if (pressureLastTime == null) {
        break missingId;
      }

      id = R.id.pressureLastValue;
      MHFont pressureLastValue = ViewBindings.findChildViewById(rootView, id);
      if (pressureLastValue == null) {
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

      // Built only when all nine lookups have returned non-null views.
      return new V2StatusItemPressureBinding((FrameLayout) rootView, dataPanel, emptyPanel,
          ivPressure, llValue, pressureBarChart, pressureLastTime, pressureLastValue,
          tvChartBottomText, tvNoData);
    }
    // Example: if pressureBarChart and tv_no_data are both missing, the lookup for
    // pressureBarChart comes first, so the message names only that id. tv_no_data is reported only
    // after the chart is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
