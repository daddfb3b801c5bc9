/*
 * Binds the views of the v2_status_item_sport_record layout to typed final fields. Either inflate
 * overload builds the view tree and passes its root to bind, which looks up all eight required
 * children by ID before constructing the binding. A root inflated elsewhere can also be passed
 * straight to bind. The fields are set once and never reassigned, and getRoot returns the
 * LinearLayout root given to bind.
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

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2StatusItemSportRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts to LinearLayout, the layout's root element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sportItemDetail;

  @NonNull
  public final PFMedium sportName;

  @NonNull
  public final LinearLayout sportRecordList;

  @NonNull
  public final PFMedium sportStartTime;

  @NonNull
  public final ImageView sportTypeIv;

  @NonNull
  public final MHFont tvTime;

  @NonNull
  public final PFMedium tvUnit;

  @NonNull
  public final MHFont tvValue;

  /**
   * Private, so instances come only from bind, whose null checks back the NonNull marks on the
   * fields.
   */
  private V2StatusItemSportRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sportItemDetail, @NonNull PFMedium sportName,
      @NonNull LinearLayout sportRecordList, @NonNull PFMedium sportStartTime,
      @NonNull ImageView sportTypeIv, @NonNull MHFont tvTime, @NonNull PFMedium tvUnit,
      @NonNull MHFont tvValue) {
    this.rootView = rootView;
    this.sportItemDetail = sportItemDetail;
    this.sportName = sportName;
    this.sportRecordList = sportRecordList;
    this.sportStartTime = sportStartTime;
    this.sportTypeIv = sportTypeIv;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields the layout's own root with parameters
    // suited to that parent. Adding it by hand afterwards keeps bind working on that root.
    View root = inflater.inflate(R.layout.v2_status_item_sport_record, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemSportRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to the ID just tried. A layout lacking only tv_unit
    // therefore fails naming tv_unit, even though the six views before it were found.
    missingId: {
      id = R.id.sportItemDetail;
      // The generic lookup is cast to the declared local type on assignment, so a view of the
      // wrong class here throws ClassCastException rather than reaching the missing-view message.
      LinearLayout sportItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (sportItemDetail == null) {
        break missingId;
      }

      id = R.id.sportName;
      PFMedium sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      id = R.id.sportRecordList;
      LinearLayout sportRecordList = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordList == null) {
        break missingId;
      }

      id = R.id.sportStartTime;
      PFMedium sportStartTime = ViewBindings.findChildViewById(rootView, id);
      if (sportStartTime == null) {
        break missingId;
      }

      id = R.id.sportTypeIv;
      ImageView sportTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeIv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MHFont tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      PFMedium tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      MHFont tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new V2StatusItemSportRecordBinding((LinearLayout) rootView, sportItemDetail, sportName,
          sportRecordList, sportStartTime, sportTypeIv, tvTime, tvUnit, tvValue);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
