/*
 * Gives typed access to a layout with a ConstraintLayout root holding two LinearLayouts, an image,
 * a RecyclerView, three text views and an included title bar. inflate builds the tree and hands it
 * to bind, which resolves the eight children in a fixed order and throws at the first one absent.
 * The title bar is held as its own LayoutTitleIvTvIvBinding, so its inner views are reached
 * through titleBar, not through fields of this class.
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

public final class ActivityTeamSportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvTeamList;

  /**
   * Holds the binding built from the title_bar view, not the view itself; its getRoot gives the
   * underlying view.
   */
  @NonNull
  public final LayoutTitleIvTvIvBinding titleBar;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvTitleCreate;

  private ActivityTeamSportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnCreate, @NonNull AppCompatImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvTeamList,
      @NonNull LayoutTitleIvTvIvBinding titleBar, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvTitleCreate) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvTeamList = rvTeamList;
    this.titleBar = titleBar;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvTitleCreate = tvTitleCreate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false keeps the inflater from attaching, while the parent still shapes the layout
   * parameters. When attachToParent is true, parent must be non-null because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityTeamSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamSportsBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so each break leaves it at the ID that just failed.
    int id;
    // Lookups run in alphabetical order of ID and the first null ends the block. If both ll_empty
    // and tv_empty_desc are absent, only ll_empty is reported.
    missingId: {
      id = R.id.btn_create;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_team_list;
      RecyclerView rvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Found as a plain View and then wrapped by LayoutTitleIvTvIvBinding.bind. Only a missing
      // title_bar view itself is reported through this block's message.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleIvTvIvBinding binding_titleBar = LayoutTitleIvTvIvBinding.bind(titleBar);

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_create;
      TextView tvTitleCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCreate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even when every child was found.
      return new ActivityTeamSportsBinding((ConstraintLayout) rootView, btnCreate, ivEmpty,
          llEmpty, rvTeamList, binding_titleBar, tvEmptyDesc, tvEmptyTitle, tvTitleCreate);
    }
    // getResourceName turns the int ID back into its name. For example, the message ends with
    // id/tv_title_create when that is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
