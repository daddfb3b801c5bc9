/*
 * Binds a layout with a ConstraintLayout root to typed fields: an image, three LinearLayouts, a
 * RecyclerView, two text views and an included title bar. inflate creates the tree and always ends
 * in bind, which checks the children one at a time in ID order and throws for the first one it
 * cannot find. The title bar is exposed as a nested LayoutTitleIvTvIvBinding rather than as a raw
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivityTeamStartWaitingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWatchGo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * A nested binding over the title_bar view; callers reach its children through it.
   */
  @NonNull
  public final LayoutTitleIvTvIvBinding titleBar;

  @NonNull
  public final TextView tvGuideDesc;

  @NonNull
  public final TextView tvGuideTitle;

  private ActivityTeamStartWaitingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWatchGo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGuide, @NonNull LinearLayout llMembers,
      @NonNull RecyclerView rvMembers, @NonNull LayoutTitleIvTvIvBinding titleBar,
      @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle) {
    this.rootView = rootView;
    this.ivWatchGo = ivWatchGo;
    this.llContent = llContent;
    this.llGuide = llGuide;
    this.llMembers = llMembers;
    this.rvMembers = rvMembers;
    this.titleBar = titleBar;
    this.tvGuideDesc = tvGuideDesc;
    this.tvGuideTitle = tvGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamStartWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent affects only layout parameters. Attachment, when
   * asked for, happens through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTeamStartWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_start_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamStartWaitingBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so its value at a break is the ID of the view that was missing.
    int id;
    // The order is iv_watch_go, ll_content, ll_guide, ll_members, rv_members, title_bar,
    // tv_guide_desc, tv_guide_title. A break skips the constructor and drops any views already
    // found.
    missingId: {
      id = R.id.iv_watch_go;
      AppCompatImageView ivWatchGo = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchGo == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_members;
      LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
      if (llMembers == null) {
        break missingId;
      }

      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as View, because only its existence is checked here before
      // LayoutTitleIvTvIvBinding.bind wraps it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

      id = R.id.tv_guide_desc;
      TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDesc == null) {
        break missingId;
      }

      id = R.id.tv_guide_title;
      TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise ClassCastException is thrown after
      // all lookups have passed.
      return new ActivityTeamStartWaitingBinding((ConstraintLayout) rootView, ivWatchGo, llContent,
          llGuide, llMembers, rvMembers, binding_titleBar, tvGuideDesc, tvGuideTitle);
    }
    // The resource name, for example one ending in id/rv_members, is appended to the message, so
    // the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
