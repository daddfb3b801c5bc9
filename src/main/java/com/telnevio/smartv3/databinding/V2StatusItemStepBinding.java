/*
 * Binds the views of the v2_status_item_step layout to typed final fields. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up twenty required children by ID,
 * in the same order the constructor takes them, and builds the binding only once all are found. A
 * root inflated elsewhere can go straight to bind. Every field is final and set once, and getRoot
 * returns the LinearLayout root that bind received.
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
import com.telnevio.smartv3.view.Goal2ProgressBar;
import com.telnevio.smartv3.view.MarqueeTextView;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2StatusItemStepBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PFMedium distanceUnit;

  @NonNull
  public final ImageView ivCalories;

  @NonNull
  public final ImageView ivDistance;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivWeather;

  /**
   * Typed RelativeLayout to match the local that bind assigns; changing the type here means
   * changing that lookup and the constructor parameter too.
   */
  @NonNull
  public final RelativeLayout llCalories;

  @NonNull
  public final RelativeLayout llDistance;

  /**
   * Unlike the neighbouring fields, this one is a LinearLayout, again matching its lookup in bind.
   */
  @NonNull
  public final LinearLayout llGoalSet;

  @NonNull
  public final RelativeLayout llSteps;

  @NonNull
  public final RelativeLayout rlStepContext;

  @NonNull
  public final RelativeLayout rlTipContent;

  /**
   * bind requires this view to exist with the Goal2ProgressBar class, or the binding cannot be
   * built.
   */
  @NonNull
  public final Goal2ProgressBar stepPB;

  @NonNull
  public final ImageView tabSwitchImg;

  @NonNull
  public final MHFont tvCalorie;

  @NonNull
  public final MHFont tvDistance;

  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final MHFont tvStep;

  @NonNull
  public final MHFont tvTemperature;

  @NonNull
  public final MHFont tvWeatherTime;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument list in
   * bind's return statement, since several parameters share a type and a swap would still compile.
   */
  private V2StatusItemStepBinding(@NonNull LinearLayout rootView, @NonNull PFMedium distanceUnit,
      @NonNull ImageView ivCalories, @NonNull ImageView ivDistance, @NonNull ImageView ivRight,
      @NonNull ImageView ivStep, @NonNull ImageView ivWeather, @NonNull RelativeLayout llCalories,
      @NonNull RelativeLayout llDistance, @NonNull LinearLayout llGoalSet,
      @NonNull RelativeLayout llSteps, @NonNull RelativeLayout rlStepContext,
      @NonNull RelativeLayout rlTipContent, @NonNull Goal2ProgressBar stepPB,
      @NonNull ImageView tabSwitchImg, @NonNull MHFont tvCalorie, @NonNull MHFont tvDistance,
      @NonNull MarqueeTextView tvMarquee, @NonNull MHFont tvStep, @NonNull MHFont tvTemperature,
      @NonNull MHFont tvWeatherTime) {
    this.rootView = rootView;
    this.distanceUnit = distanceUnit;
    this.ivCalories = ivCalories;
    this.ivDistance = ivDistance;
    this.ivRight = ivRight;
    this.ivStep = ivStep;
    this.ivWeather = ivWeather;
    this.llCalories = llCalories;
    this.llDistance = llDistance;
    this.llGoalSet = llGoalSet;
    this.llSteps = llSteps;
    this.rlStepContext = rlStepContext;
    this.rlTipContent = rlTipContent;
    this.stepPB = stepPB;
    this.tabSwitchImg = tabSwitchImg;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvMarquee = tvMarquee;
    this.tvStep = tvStep;
    this.tvTemperature = tvTemperature;
    this.tvWeatherTime = tvWeatherTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the layout's own root with parameters for that
    // parent. Attaching manually afterwards keeps bind working on that root instead of on the
    // parent.
    View root = inflater.inflate(R.layout.v2_status_item_step, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemStepBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id holding the ID just tried. If only ivWeather is
    // absent, the five lookups before it succeed, id is R.id.ivWeather at the break, and the
    // message names ivWeather.
    missingId: {
      id = R.id.distanceUnit;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // of another class under this ID throws ClassCastException at the assignment instead of
      // breaking out.
      PFMedium distanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (distanceUnit == null) {
        break missingId;
      }

      id = R.id.iv_calories;
      ImageView ivCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivCalories == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.llCalories;
      RelativeLayout llCalories = ViewBindings.findChildViewById(rootView, id);
      if (llCalories == null) {
        break missingId;
      }

      id = R.id.llDistance;
      RelativeLayout llDistance = ViewBindings.findChildViewById(rootView, id);
      if (llDistance == null) {
        break missingId;
      }

      id = R.id.ll_goal_set;
      LinearLayout llGoalSet = ViewBindings.findChildViewById(rootView, id);
      if (llGoalSet == null) {
        break missingId;
      }

      id = R.id.llSteps;
      RelativeLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.rl_step_context;
      RelativeLayout rlStepContext = ViewBindings.findChildViewById(rootView, id);
      if (rlStepContext == null) {
        break missingId;
      }

      id = R.id.rlTipContent;
      RelativeLayout rlTipContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTipContent == null) {
        break missingId;
      }

      id = R.id.stepPB;
      // The lookup succeeds only if the view with this ID is a Goal2ProgressBar; any other class
      // fails at the cast described above.
      Goal2ProgressBar stepPB = ViewBindings.findChildViewById(rootView, id);
      if (stepPB == null) {
        break missingId;
      }

      id = R.id.tab_switch_img;
      ImageView tabSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitchImg == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      MHFont tvCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      MHFont tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_marquee;
      MarqueeTextView tvMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvMarquee == null) {
        break missingId;
      }

      id = R.id.tvStep;
      MHFont tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      MHFont tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvWeatherTime;
      MHFont tvWeatherTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTime == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast needs the root to be a
      // LinearLayout.
      return new V2StatusItemStepBinding((LinearLayout) rootView, distanceUnit, ivCalories,
          ivDistance, ivRight, ivStep, ivWeather, llCalories, llDistance, llGoalSet, llSteps,
          rlStepContext, rlTipContent, stepPB, tabSwitchImg, tvCalorie, tvDistance, tvMarquee,
          tvStep, tvTemperature, tvWeatherTime);
    }
    // Converts the integer ID into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
