/*
 * Binds the v2_status_item_heart_rate layout to typed final fields, including a line chart and the
 * text views around it. The overloads of inflate create a detached root, optionally add it to a
 * parent, and then hand it to bind. bind checks nine child ids one after another. It returns a
 * binding only when all nine are present and throws on the first one missing. The root is cast to
 * FrameLayout, so a layout with another root type fails with a ClassCastException after the
 * lookups.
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

public final class V2StatusItemHeartRateBinding implements ViewBinding {
  /**
   * Private, with getRoot as the only accessor. getRoot returns FrameLayout rather than plain
   * View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final TintImageView hrIv;

  @NonNull
  public final DINCondBold hrLastTime;

  @NonNull
  public final MHFont hrLastValue;

  @NonNull
  public final LineChart hrLineChart;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final PFMedium tvChartBottomText;

  @NonNull
  public final PFMedium tvNoData;

  /**
   * Only bind calls this, so every field is non-null once the object exists.
   */
  private V2StatusItemHeartRateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataPanel, @NonNull LinearLayout emptyPanel,
      @NonNull TintImageView hrIv, @NonNull DINCondBold hrLastTime,
      @NonNull MHFont hrLastValue, @NonNull LineChart hrLineChart,
      @NonNull LinearLayout llValue, @NonNull PFMedium tvChartBottomText,
      @NonNull PFMedium tvNoData) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.emptyPanel = emptyPanel;
    this.hrIv = hrIv;
    this.hrLastTime = hrLastTime;
    this.hrLastValue = hrLastValue;
    this.hrLineChart = hrLineChart;
    this.llValue = llValue;
    this.tvChartBottomText = tvChartBottomText;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater never attaches the view. The explicit addView below
    // does that instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v2_status_item_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemHeartRateBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup so that, on a break, it identifies exactly
    // which view was not found.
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

      id = R.id.hrIv;
      TintImageView hrIv = ViewBindings.findChildViewById(rootView, id);
      if (hrIv == null) {
        break missingId;
      }

      id = R.id.hrLastTime;
      DINCondBold hrLastTime = ViewBindings.findChildViewById(rootView, id);
      if (hrLastTime == null) {
        break missingId;
      }

      id = R.id.hrLastValue;
      MHFont hrLastValue = ViewBindings.findChildViewById(rootView, id);
      if (hrLastValue == null) {
        break missingId;
      }

      id = R.id.hrLineChart;
      // LineChart is a chart library view. The lookup only checks that the id exists and is cast
      // to this type, and configures nothing on the chart.
      LineChart hrLineChart = ViewBindings.findChildViewById(rootView, id);
      if (hrLineChart == null) {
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

      // Reached only after all nine checks pass, in the same order as the constructor parameters.
      return new V2StatusItemHeartRateBinding((FrameLayout) rootView, dataPanel, emptyPanel, hrIv,
          hrLastTime, hrLastValue, hrLineChart, llValue, tvChartBottomText, tvNoData);
    }
    // Example: with hrLineChart missing, the loop breaks at that step with id equal to
    // R.id.hrLineChart. The message then names that resource even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
