/*
 * Binds the views of the v2_status_item_sleep layout to typed final fields, so callers reach them
 * without doing their own ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds all eleven required child views by ID and hands them to the private
 * constructor. A root inflated elsewhere can go straight to bind. The fields are set once, and
 * getRoot returns the same FrameLayout that bind received.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class V2StatusItemSleepBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final BarChart sleepBarChart;

  @NonNull
  public final TextView sleepEndTime;

  @NonNull
  public final MHFont sleepHour;

  @NonNull
  public final TintImageView sleepIv;

  @NonNull
  public final MHFont sleepMinute;

  @NonNull
  public final TextView sleepStartTime;

  @NonNull
  public final DINCondBold sleepTime;

  @NonNull
  public final PFMedium tvNoData;

  /**
   * Only bind calls this, after a null check on each view, which is what the NonNull marks on the
   * public fields rely on.
   */
  private V2StatusItemSleepBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dataPanel,
      @NonNull LinearLayout emptyPanel, @NonNull LinearLayout llValue,
      @NonNull BarChart sleepBarChart, @NonNull TextView sleepEndTime, @NonNull MHFont sleepHour,
      @NonNull TintImageView sleepIv, @NonNull MHFont sleepMinute, @NonNull TextView sleepStartTime,
      @NonNull DINCondBold sleepTime, @NonNull PFMedium tvNoData) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.emptyPanel = emptyPanel;
    this.llValue = llValue;
    this.sleepBarChart = sleepBarChart;
    this.sleepEndTime = sleepEndTime;
    this.sleepHour = sleepHour;
    this.sleepIv = sleepIv;
    this.sleepMinute = sleepMinute;
    this.sleepStartTime = sleepStartTime;
    this.sleepTime = sleepTime;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container,
    // so the caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout parameters that fit it. Attaching
    // stays false and is done by hand below, so the call returns the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.v2_status_item_sleep, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemSleepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup leaves this labeled block with break, and id still holds the ID just
    // tried. For example, if data_panel is found but empty_panel is not, id is R.id.empty_panel
    // when control reaches the throw.
    missingId: {
      id = R.id.data_panel;
      // findChildViewById is generic, so the declared type of the local decides the cast. If the
      // view with this ID is of another class, the assignment throws ClassCastException instead of
      // breaking out.
      LinearLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataPanel == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.sleepBarChart;
      BarChart sleepBarChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepBarChart == null) {
        break missingId;
      }

      id = R.id.sleepEndTime;
      TextView sleepEndTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepEndTime == null) {
        break missingId;
      }

      id = R.id.sleepHour;
      MHFont sleepHour = ViewBindings.findChildViewById(rootView, id);
      if (sleepHour == null) {
        break missingId;
      }

      id = R.id.sleepIv;
      TintImageView sleepIv = ViewBindings.findChildViewById(rootView, id);
      if (sleepIv == null) {
        break missingId;
      }

      id = R.id.sleepMinute;
      MHFont sleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (sleepMinute == null) {
        break missingId;
      }

      id = R.id.sleepStartTime;
      TextView sleepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepStartTime == null) {
        break missingId;
      }

      id = R.id.sleepTime;
      DINCondBold sleepTime = ViewBindings.findChildViewById(rootView, id);
      if (sleepTime == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the passed root to be a
      // FrameLayout, otherwise ClassCastException.
      return new V2StatusItemSleepBinding((FrameLayout) rootView, dataPanel, emptyPanel, llValue,
          sleepBarChart, sleepEndTime, sleepHour, sleepIv, sleepMinute, sleepStartTime, sleepTime,
          tvNoData);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
