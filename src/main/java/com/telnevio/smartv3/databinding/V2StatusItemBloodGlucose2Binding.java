/*
 * Gives typed access to the views of the v2_status_item_blood_glucose2 layout: a FrameLayout root
 * and nine children, among them the dataPanel and emptyPanel containers, the SegmentedBarView
 * sbvLevel and several views of the app's own classes. Both inflate overloads create the tree and
 * pass its root to bind. bind checks each child in a fixed order and is the only caller of the
 * private constructor. The child IDs and types are the same as those bound for
 * v2_status_item_blood_glucose, so both layouts have to supply all nine IDs.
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

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.segmentedbar.SegmentedBarView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;
import com.telnevio.smartv3.view.text.PFRegular;

public final class V2StatusItemBloodGlucose2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every child field is non-null once bind returns, because bind throws before constructing if
   * any lookup fails.
   */
  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final SegmentedBarView sbvLevel;

  @NonNull
  public final TintImageView tempIv;

  @NonNull
  public final DINCondBold tempLastTime;

  @NonNull
  public final MHFont tempLastValue;

  @NonNull
  public final PFRegular tmpUnit;

  @NonNull
  public final PFMedium tvNoData;

  /**
   * Private, so each instance comes from bind with all nine children already found.
   */
  private V2StatusItemBloodGlucose2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataPanel, @NonNull LinearLayout emptyPanel,
      @NonNull LinearLayout llValue, @NonNull SegmentedBarView sbvLevel,
      @NonNull TintImageView tempIv, @NonNull DINCondBold tempLastTime,
      @NonNull MHFont tempLastValue, @NonNull PFRegular tmpUnit, @NonNull PFMedium tvNoData) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.emptyPanel = emptyPanel;
    this.llValue = llValue;
    this.sbvLevel = sbvLevel;
    this.tempIv = tempIv;
    this.tempLastTime = tempLastTime;
    this.tempLastValue = tempLastValue;
    this.tmpUnit = tmpUnit;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemBloodGlucose2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemBloodGlucose2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters for that container type, and attachToRoot
    // false makes inflate return the root rather than parent, which bind needs for its cast.
    // Attaching manually then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v2_status_item_blood_glucose2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemBloodGlucose2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.data_panel;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when the ID is absent.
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

      id = R.id.sbvLevel;
      SegmentedBarView sbvLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbvLevel == null) {
        break missingId;
      }

      id = R.id.tempIv;
      TintImageView tempIv = ViewBindings.findChildViewById(rootView, id);
      if (tempIv == null) {
        break missingId;
      }

      id = R.id.tempLastTime;
      DINCondBold tempLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tempLastTime == null) {
        break missingId;
      }

      id = R.id.tempLastValue;
      MHFont tempLastValue = ViewBindings.findChildViewById(rootView, id);
      if (tempLastValue == null) {
        break missingId;
      }

      id = R.id.tmpUnit;
      PFRegular tmpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tmpUnit == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new V2StatusItemBloodGlucose2Binding((FrameLayout) rootView, dataPanel, emptyPanel,
          llValue, sbvLevel, tempIv, tempLastTime, tempLastValue, tmpUnit, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tmpUnit is absent, the message names the tmpUnit resource and the tv_no_data
    // lookup is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
