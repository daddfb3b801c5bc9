/*
 * Binds the views of the activity_sport_live layout to typed final fields. inflate builds the view
 * tree and hands its root to bind. bind looks up six required views by id and either returns a
 * filled instance or throws, naming the first view it could not find. The title bar is wrapped in
 * its own nested binding object instead of being exposed as a raw view. The constructor is private
 * and only bind calls it, so every field is non-null once an instance exists.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivitySportLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelPreview;

  @NonNull
  public final TextView btnCreatePreview;

  @NonNull
  public final TextView btnSharePreview;

  @NonNull
  public final AppCompatImageView ivHero;

  @NonNull
  public final LinearLayout llCreatedActions;

  /**
   * Nested binding built from the title_bar view by LayoutTitleIvTvIvBinding.bind, so the title
   * bar's child views are reached through this object and not through this class.
   */
  @NonNull
  public final LayoutTitleIvTvIvBinding titleBar;

  private ActivitySportLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelPreview, @NonNull TextView btnCreatePreview,
      @NonNull TextView btnSharePreview, @NonNull AppCompatImageView ivHero,
      @NonNull LinearLayout llCreatedActions, @NonNull LayoutTitleIvTvIvBinding titleBar) {
    this.rootView = rootView;
    this.btnCancelPreview = btnCancelPreview;
    this.btnCreatePreview = btnCreatePreview;
    this.btnSharePreview = btnSharePreview;
    this.ivHero = ivHero;
    this.llCreatedActions = llCreatedActions;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root has no layout params from a
    // container and sits in no view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the layout's own root; with true it would return parent, which bind cannot use, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sport_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_cancel_preview;
      TextView btnCancelPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelPreview == null) {
        break missingId;
      }

      id = R.id.btn_create_preview;
      TextView btnCreatePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePreview == null) {
        break missingId;
      }

      id = R.id.btn_share_preview;
      TextView btnSharePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnSharePreview == null) {
        break missingId;
      }

      id = R.id.iv_hero;
      AppCompatImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.ll_created_actions;
      LinearLayout llCreatedActions = ViewBindings.findChildViewById(rootView, id);
      if (llCreatedActions == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ActivitySportLiveBinding((ConstraintLayout) rootView, btnCancelPreview,
          btnCreatePreview, btnSharePreview, ivHero, llCreatedActions, binding_titleBar);
    }
    // Reached only through a break, so id still holds the lookup that failed; e.g. with
    // btn_share_preview absent the first two lookups succeed and the message ends in
    // package:id/btn_share_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
