/*
 * Holds typed references to the four children of the pop_edit_limit layout, whose root is a
 * RelativeLayout. inflate builds the view tree and hands it to bind. bind finds the edit text, the
 * image and both text views by ID in a fixed order. It returns the binding only when all four
 * exist, and otherwise throws naming the first missing ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class PopEditLimitBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatEditText, so the view under et_name must be of that type or a subclass
   * for bind's cast to succeed.
   */
  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final TextView tvLimitTip;

  private PopEditLimitBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText etName,
      @NonNull ImageView ivClear, @NonNull TextView tvLen, @NonNull TextView tvLimitTip) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClear = ivClear;
    this.tvLen = tvLen;
    this.tvLimitTip = tvLimitTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as this layout's RelativeLayout. When
    // attachToParent is true, the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_edit_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order et_name, iv_clear, tv_len, tv_limit_tip. For example, if et_name
    // and iv_clear are found but tv_len is not, id ends as R.id.tv_len.
    missingId: {
      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_len;
      TextView tvLen = ViewBindings.findChildViewById(rootView, id);
      if (tvLen == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      return new PopEditLimitBinding((RelativeLayout) rootView, etName, ivClear, tvLen, tvLimitTip);
    }
    // getResourceName turns the failing ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
