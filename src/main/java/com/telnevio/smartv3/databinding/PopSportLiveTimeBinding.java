/*
 * Binds the pop_sport_live_time layout to typed fields for ten children of its RelativeLayout
 * root: a GridLayout, a LinearLayout, four ImageViews, two TextViews and two TimePicker views.
 * inflate builds the tree and defers to bind, which looks each child up once, in the alphabetical
 * order of their IDs, and only then constructs the object. Since the fields are final and set
 * once, a binding keeps pointing at the same views; a fresh tree needs a fresh bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.picker.TimePicker;

public final class PopSportLiveTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridLayout glDays;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final ImageView ivPrevMonth;

  @NonNull
  public final LinearLayout llWeekHeader;

  /**
   * pickerStart and pickerEnd share the TimePicker type, so the lookups only check class, and
   * swapping their IDs in the layout would still bind without error, with each field holding the
   * other view.
   */
  @NonNull
  public final TimePicker pickerEnd;

  @NonNull
  public final TimePicker pickerStart;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvTitle;

  /**
   * The private constructor is reached only from bind, which passes each lookup result unchanged;
   * callers get instances through bind or inflate.
   */
  private PopSportLiveTimeBinding(@NonNull RelativeLayout rootView, @NonNull GridLayout glDays,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull ImageView ivNextMonth,
      @NonNull ImageView ivPrevMonth, @NonNull LinearLayout llWeekHeader,
      @NonNull TimePicker pickerEnd, @NonNull TimePicker pickerStart, @NonNull TextView tvMonthYear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.glDays = glDays;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivNextMonth = ivNextMonth;
    this.ivPrevMonth = ivPrevMonth;
    this.llWeekHeader = llWeekHeader;
    this.pickerEnd = pickerEnd;
    this.pickerStart = pickerStart;
    this.tvMonthYear = tvMonthYear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSportLiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSportLiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, guides the root's layout params but is not attached by the inflater;
    // attachToParent decides the explicit addView that follows.
    View root = inflater.inflate(R.layout.pop_sport_live_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSportLiveTimeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.gl_days;
      GridLayout glDays = ViewBindings.findChildViewById(rootView, id);
      if (glDays == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.iv_prev_month;
      ImageView ivPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevMonth == null) {
        break missingId;
      }

      id = R.id.ll_week_header;
      LinearLayout llWeekHeader = ViewBindings.findChildViewById(rootView, id);
      if (llWeekHeader == null) {
        break missingId;
      }

      // picker_end precedes picker_start in the checks, so a layout lacking both reports
      // picker_end; the six earlier views must already have been found.
      id = R.id.picker_end;
      TimePicker pickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (pickerEnd == null) {
        break missingId;
      }

      id = R.id.picker_start;
      TimePicker pickerStart = ViewBindings.findChildViewById(rootView, id);
      if (pickerStart == null) {
        break missingId;
      }

      id = R.id.tv_month_year;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups succeeded; the RelativeLayout cast can still
      // throw ClassCastException if the root is another type.
      return new PopSportLiveTimeBinding((RelativeLayout) rootView, glDays, ivClose, ivConfirm,
          ivNextMonth, ivPrevMonth, llWeekHeader, pickerEnd, pickerStart, tvMonthYear, tvTitle);
    }
    // The reported name comes from the id last assigned in the block, for example one ending in
    // id/tv_title when only the final lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
