/*
 * Wraps the v2_me_item_bottom layout, a LinearLayout root with seventeen children, as typed
 * fields. The children are an ADPAdContainerView, an ADPCAdContainerView, a set of LinearLayout
 * and RelativeLayout views, a TintImageView and an ImageView. inflate produces the root and passes
 * it to bind, which looks up each child in field order, keeps it in a local, and builds the
 * binding only if none is null. Any null ends the search at once, and the id recorded just before
 * it becomes the resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.ad.ADPAdContainerView;
import com.telnevio.smartv3.view.ad.ADPCAdContainerView;

public final class V2MeItemBottomBinding implements ViewBinding {
  /**
   * Not looked up by id: bind stores the root view it receives, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and is never null for an instance from
   * bind, because bind refuses to construct when any child is missing.
   */
  @NonNull
  public final ADPAdContainerView adpAdContainerView;

  @NonNull
  public final ADPCAdContainerView adpcAdContainerView;

  /**
   * btAbout, btPermissionSetting, btSetting and btUiRepair are RelativeLayout, while the other bt
   * fields are LinearLayout. A lookup whose result has a different class fails with
   * ClassCastException when it is assigned to the typed local in bind.
   */
  @NonNull
  public final RelativeLayout btAbout;

  @NonNull
  public final LinearLayout btContactUs;

  @NonNull
  public final LinearLayout btExercise;

  @NonNull
  public final LinearLayout btFAQ;

  @NonNull
  public final LinearLayout btFeedBack;

  @NonNull
  public final LinearLayout btFirmwareRepair;

  @NonNull
  public final LinearLayout btFont;

  @NonNull
  public final LinearLayout btHelp;

  @NonNull
  public final RelativeLayout btPermissionSetting;

  @NonNull
  public final RelativeLayout btSetting;

  @NonNull
  public final LinearLayout btSwitch;

  @NonNull
  public final LinearLayout btTalk;

  @NonNull
  public final RelativeLayout btUiRepair;

  @NonNull
  public final TintImageView ivContactUs;

  @NonNull
  public final ImageView ivRemind;

  /**
   * Parameters follow the same order as the lookups in bind and the final constructor call. A new
   * child therefore needs a field, a parameter, an assignment, a lookup and an argument in
   * matching positions.
   */
  private V2MeItemBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ADPAdContainerView adpAdContainerView,
      @NonNull ADPCAdContainerView adpcAdContainerView,
      @NonNull RelativeLayout btAbout, @NonNull LinearLayout btContactUs,
      @NonNull LinearLayout btExercise, @NonNull LinearLayout btFAQ,
      @NonNull LinearLayout btFeedBack, @NonNull LinearLayout btFirmwareRepair,
      @NonNull LinearLayout btFont, @NonNull LinearLayout btHelp,
      @NonNull RelativeLayout btPermissionSetting, @NonNull RelativeLayout btSetting,
      @NonNull LinearLayout btSwitch, @NonNull LinearLayout btTalk,
      @NonNull RelativeLayout btUiRepair, @NonNull TintImageView ivContactUs,
      @NonNull ImageView ivRemind) {
    this.rootView = rootView;
    this.adpAdContainerView = adpAdContainerView;
    this.adpcAdContainerView = adpcAdContainerView;
    this.btAbout = btAbout;
    this.btContactUs = btContactUs;
    this.btExercise = btExercise;
    this.btFAQ = btFAQ;
    this.btFeedBack = btFeedBack;
    this.btFirmwareRepair = btFirmwareRepair;
    this.btFont = btFont;
    this.btHelp = btHelp;
    this.btPermissionSetting = btPermissionSetting;
    this.btSetting = btSetting;
    this.btSwitch = btSwitch;
    this.btTalk = btTalk;
    this.btUiRepair = btUiRepair;
    this.ivContactUs = ivContactUs;
    this.ivRemind = ivRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2MeItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2MeItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.v2_me_item_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2MeItemBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the code after the block name the failing
      // view. If adpAdContainerView is missing, nothing after this step runs.
      id = R.id.adpAdContainerView;
      ADPAdContainerView adpAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adpAdContainerView == null) {
        break missingId;
      }

      id = R.id.adpcAdContainerView;
      ADPCAdContainerView adpcAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adpcAdContainerView == null) {
        break missingId;
      }

      id = R.id.btAbout;
      RelativeLayout btAbout = ViewBindings.findChildViewById(rootView, id);
      if (btAbout == null) {
        break missingId;
      }

      id = R.id.btContactUs;
      LinearLayout btContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btContactUs == null) {
        break missingId;
      }

      id = R.id.btExercise;
      LinearLayout btExercise = ViewBindings.findChildViewById(rootView, id);
      if (btExercise == null) {
        break missingId;
      }

      id = R.id.btFAQ;
      LinearLayout btFAQ = ViewBindings.findChildViewById(rootView, id);
      if (btFAQ == null) {
        break missingId;
      }

      id = R.id.btFeedBack;
      LinearLayout btFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btFeedBack == null) {
        break missingId;
      }

      id = R.id.btFirmwareRepair;
      LinearLayout btFirmwareRepair = ViewBindings.findChildViewById(rootView, id);
      if (btFirmwareRepair == null) {
        break missingId;
      }

      id = R.id.btFont;
      LinearLayout btFont = ViewBindings.findChildViewById(rootView, id);
      if (btFont == null) {
        break missingId;
      }

      id = R.id.btHelp;
      LinearLayout btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.id.btPermissionSetting;
      RelativeLayout btPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (btPermissionSetting == null) {
        break missingId;
      }

      id = R.id.btSetting;
      RelativeLayout btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.btSwitch;
      LinearLayout btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.btTalk;
      LinearLayout btTalk = ViewBindings.findChildViewById(rootView, id);
      if (btTalk == null) {
        break missingId;
      }

      id = R.id.btUiRepair;
      RelativeLayout btUiRepair = ViewBindings.findChildViewById(rootView, id);
      if (btUiRepair == null) {
        break missingId;
      }

      // The resource is named iv_contact_us while the field is ivContactUs. The message uses the
      // resource spelling, e.g. "Missing required view with ID:
      // com.telnevio.smartv3:id/iv_contact_us".
      id = R.id.iv_contact_us;
      TintImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      // ivRemind is the seventeenth and final check. Passing it means every local handed to the
      // constructor is non-null.
      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed, so a missing child is
      // reported before a wrong root type could raise ClassCastException.
      return new V2MeItemBottomBinding((LinearLayout) rootView, adpAdContainerView,
          adpcAdContainerView, btAbout, btContactUs, btExercise, btFAQ, btFeedBack,
          btFirmwareRepair, btFont, btHelp, btPermissionSetting, btSetting, btSwitch, btTalk,
          btUiRepair, ivContactUs, ivRemind);
    }
    // Reached only through a break, so id holds the failing view's id. A missing btFont, for
    // instance, leaves id equal to R.id.btFont because the later assignments never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
