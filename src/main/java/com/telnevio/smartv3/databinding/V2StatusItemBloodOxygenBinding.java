/*
 * Gives typed access to the v2_status_item_blood_oxygen layout: a FrameLayout root with nine
 * children, among them the dataPanel and emptyPanel containers, the llValue row, the
 * SegmentedBarView sbvLevel and several views of the app's own classes. Both inflate overloads
 * create the view tree and hand its root to bind. bind checks the children in a fixed order before
 * calling the private constructor, which nothing else can reach. Its IDs and field types match the
 * blood glucose bindings, and only the layout resource differs.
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

public final class V2StatusItemBloodOxygenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null after bind, since a missing child makes bind throw before any instance exists.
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
   * Kept private so that no instance can hold a child that bind has not found.
   */
  private V2StatusItemBloodOxygenBinding(@NonNull FrameLayout rootView,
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
  public static V2StatusItemBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters from the file are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false sizes the root for that container but returns the root
    // itself, as bind's cast requires. The manual addView that follows fails on a null parent, so
    // callers passing attachToParent true must supply one.
    View root = inflater.inflate(R.layout.v2_status_item_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemBloodOxygenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.data_panel;
      // findChildViewById looks through rootView's children and their descendants, not rootView
      // itself, and returns null for an ID that is not present.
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

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new V2StatusItemBloodOxygenBinding((FrameLayout) rootView, dataPanel, emptyPanel,
          llValue, sbvLevel, tempIv, tempLastTime, tempLastValue, tmpUnit, tvNoData);
    }
    // id still holds the last ID tried. For example, if sbvLevel is missing, the message names
    // sbvLevel, and the five lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
