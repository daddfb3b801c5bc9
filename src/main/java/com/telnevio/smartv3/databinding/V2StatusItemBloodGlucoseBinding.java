/*
 * Gives typed access to the v2_status_item_blood_glucose layout: a FrameLayout root plus nine
 * children, including the dataPanel and emptyPanel containers, the llValue row, the
 * SegmentedBarView sbvLevel and views of the app's own classes. Either inflate overload builds the
 * tree and passes its root to bind. bind looks up each child by ID in a fixed order and alone
 * calls the private constructor. The same nine IDs and types are bound from
 * v2_status_item_blood_glucose2, so code can fill either binding's fields in the same way.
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

public final class V2StatusItemBloodGlucoseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These public fields are final and set only by the constructor, so they stay bound to the same
   * views for the life of the binding.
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
   * Reached only from bind, after all nine lookups have succeeded.
   */
  private V2StatusItemBloodGlucoseBinding(@NonNull FrameLayout rootView,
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
  public static V2StatusItemBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemBloodGlucoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout root instead of parent, and bind
    // can cast it. Attachment is then done by hand, which needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v2_status_item_blood_glucose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemBloodGlucoseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.data_panel;
      // findChildViewById walks rootView's children and their subtrees, skipping rootView itself,
      // and returns null when nothing carries the ID.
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

      // Throws ClassCastException if the view given to bind is not a FrameLayout, even when every
      // child was found.
      return new V2StatusItemBloodGlucoseBinding((FrameLayout) rootView, dataPanel, emptyPanel,
          llValue, sbvLevel, tempIv, tempLastTime, tempLastValue, tmpUnit, tvNoData);
    }
    // The name comes from the int ID still held in id, so the exception points at the first child
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
