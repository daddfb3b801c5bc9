/*
 * Binds the three views of the activity_sport_live_waiting layout to typed final fields: an image
 * plus a title text and a description text, under a FrameLayout root. inflate builds the tree and
 * passes its root to bind. bind returns an instance only when all three ids are found, and
 * otherwise throws naming the first missing one.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class ActivitySportLiveWaitingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivWaiting;

  @NonNull
  public final TextView tvWaitingDesc;

  @NonNull
  public final TextView tvWaitingTitle;

  private ActivitySportLiveWaitingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivWaiting, @NonNull TextView tvWaitingDesc,
      @NonNull TextView tvWaitingTitle) {
    this.rootView = rootView;
    this.ivWaiting = ivWaiting;
    this.tvWaitingDesc = tvWaitingDesc;
    this.tvWaitingTitle = tvWaitingTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportLiveWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportLiveWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the layout's own root while giving it
    // layout params built for parent; the attach happens below.
    View root = inflater.inflate(R.layout.activity_sport_live_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportLiveWaitingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // The lookup order is ivWaiting, tvWaitingDesc, tvWaitingTitle; if two of them are missing,
    // only the first in that order is reported.
    missingId: {
      id = R.id.iv_waiting;
      AppCompatImageView ivWaiting = ViewBindings.findChildViewById(rootView, id);
      if (ivWaiting == null) {
        break missingId;
      }

      id = R.id.tv_waiting_desc;
      TextView tvWaitingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingDesc == null) {
        break missingId;
      }

      id = R.id.tv_waiting_title;
      TextView tvWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, which matches the type getRoot
      // returns.
      return new ActivitySportLiveWaitingBinding((FrameLayout) rootView, ivWaiting, tvWaitingDesc,
          tvWaitingTitle);
    }
    // id still holds the failed lookup; e.g. a missing tv_waiting_title, after the other two are
    // found, gives a message ending in package:id/tv_waiting_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
