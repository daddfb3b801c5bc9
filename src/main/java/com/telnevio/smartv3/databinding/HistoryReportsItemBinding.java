/*
 * Binds a layout with a ConstraintLayout root to an image, a plain View and two text views.
 * inflate builds the tree and calls bind, which finds the four children in a fixed order and
 * throws for the first one it cannot find. The returned binding holds these views and the root for
 * the caller.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class HistoryReportsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExceptionMessage;

  /**
   * Typed as View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvExceptionMessage;

  @NonNull
  public final TextView tvTime;

  private HistoryReportsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExceptionMessage, @NonNull View lineView,
      @NonNull TextView tvExceptionMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivExceptionMessage = ivExceptionMessage;
    this.lineView = lineView;
    this.tvExceptionMessage = tvExceptionMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryReportsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false stops the inflater from attaching, so parent only supplies layout parameters. An
   * attach is then done by addView, which needs a non-null parent.
   */
  @NonNull
  public static HistoryReportsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_reports_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryReportsItemBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so after a break it names the view that was not found.
    int id;
    // The lookups run in the order iv_exception_message, line_view, tv_exception_message, tv_time.
    // If the first and last are both absent, only iv_exception_message is reported.
    missingId: {
      id = R.id.iv_exception_message;
      AppCompatImageView ivExceptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivExceptionMessage == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Assigned to View, so this lookup fails only when the ID is absent, never on the view's
      // class.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_exception_message;
      TextView tvExceptionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException here after
      // all four lookups passed.
      return new HistoryReportsItemBinding((ConstraintLayout) rootView, ivExceptionMessage,
          lineView, tvExceptionMessage, tvTime);
    }
    // Turns the int ID into its resource name. For example, a missing tv_time gives a message
    // ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
