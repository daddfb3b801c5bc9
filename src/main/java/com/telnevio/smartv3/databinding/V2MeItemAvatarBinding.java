/*
 * Wraps the v2_me_item_avatar layout, a RelativeLayout root with eight named children, among them
 * several image views, two PFMedium views and a LinearLayout, as typed fields. inflate hands the
 * root to bind, which looks the children up one after another in field order and keeps each found
 * view in a local. A null from any lookup breaks out of the labelled block, and the code after it
 * turns the last assigned id into an exception. Only when all eight are found is the root cast and
 * the object built.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.ImageViewRound;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2MeItemAvatarBinding implements ViewBinding {
  /**
   * This is the only stored view not looked up by id; bind supplies it by casting the view it was
   * given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appNotification;

  @NonNull
  public final ImageView appNotificationIvRemind;

  @NonNull
  public final PFMedium edtNickname;

  @NonNull
  public final LinearLayout idPanel;

  @NonNull
  public final ImageViewRound ivAvatar;

  @NonNull
  public final ImageView ivAvatarVip;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final PFMedium userID;

  private V2MeItemAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appNotification,
      @NonNull ImageView appNotificationIvRemind, @NonNull PFMedium edtNickname,
      @NonNull LinearLayout idPanel, @NonNull ImageViewRound ivAvatar,
      @NonNull ImageView ivAvatarVip, @NonNull ImageView ivGender, @NonNull PFMedium userID) {
    this.rootView = rootView;
    this.appNotification = appNotification;
    this.appNotificationIvRemind = appNotificationIvRemind;
    this.edtNickname = edtNickname;
    this.idPanel = idPanel;
    this.ivAvatar = ivAvatar;
    this.ivAvatarVip = ivAvatarVip;
    this.ivGender = ivGender;
    this.userID = userID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2MeItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2MeItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. With attachToParent true, addView below
    // needs a non-null parent and appends the root as that parent's last child.
    View root = inflater.inflate(R.layout.v2_me_item_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2MeItemAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both app_notification and iv_avatar
      // absent, bind breaks at app_notification and never searches for iv_avatar.
      id = R.id.app_notification;
      AppCompatImageView appNotification = ViewBindings.findChildViewById(rootView, id);
      if (appNotification == null) {
        break missingId;
      }

      id = R.id.app_notification_ivRemind;
      ImageView appNotificationIvRemind = ViewBindings.findChildViewById(rootView, id);
      if (appNotificationIvRemind == null) {
        break missingId;
      }

      id = R.id.edt_nickname;
      PFMedium edtNickname = ViewBindings.findChildViewById(rootView, id);
      if (edtNickname == null) {
        break missingId;
      }

      id = R.id.id_panel;
      LinearLayout idPanel = ViewBindings.findChildViewById(rootView, id);
      if (idPanel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageViewRound ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_vip;
      ImageView ivAvatarVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarVip == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      // userID is the last check, so passing it means all eight lookups returned non-null views,
      // which the @NonNull fields rely on.
      id = R.id.userID;
      PFMedium userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a wrong root type shows up as
      // ClassCastException only when all the children exist.
      return new V2MeItemAvatarBinding((RelativeLayout) rootView, appNotification,
          appNotificationIvRemind, edtNickname, idPanel, ivAvatar, ivAvatarVip, ivGender, userID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
