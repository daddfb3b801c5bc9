/*
 * Binds the views of the activity_sport_live_map layout to typed final fields: two map view
 * fields, a set of image views, a weather block and four stat groups. inflate builds the view tree
 * and passes its root to bind. bind looks up all thirty views in a fixed order and stops at the
 * first missing id, throwing an exception that names it. The constructor is private and only bind
 * calls it, so an instance exists only when every view was found, and callers never need to
 * null-check a field.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.telnevio.smartv3.R;
import com.telnevio.smartwatch.view.CustomGoogleMapView;

public final class ActivitySportLiveMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Map view type from the Baidu map SDK; bind requires it even though gMapView is also required,
   * so both map views exist in every bound instance.
   */
  @NonNull
  public final TextureMapView bMapView;

  /**
   * Bound on its own; bind does not check whether bMapView or gMapView sit inside this container.
   */
  @NonNull
  public final FrameLayout flMap;

  /**
   * The lookup result is assigned to this custom type, so the view declared under gMapView in the
   * layout must be of this class, or bind fails with ClassCastException.
   */
  @NonNull
  public final CustomGoogleMapView gMapView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMapType;

  @NonNull
  public final AppCompatImageView ivMyLocation;

  @NonNull
  public final AppCompatImageView ivNoGpsBg;

  @NonNull
  public final AppCompatImageView ivRecenter;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivWeatherIcon;

  @NonNull
  public final LinearLayout llBottomStats;

  @NonNull
  public final LinearLayout llLocateTools;

  @NonNull
  public final LinearLayout llMapTools;

  /**
   * llStat1 to llStat4 and the matching tvStatN and tvStatNLabel fields form four parallel groups;
   * bind looks each one up separately, so it does not check how they are nested in the layout.
   */
  @NonNull
  public final LinearLayout llStat1;

  @NonNull
  public final LinearLayout llStat2;

  @NonNull
  public final LinearLayout llStat3;

  @NonNull
  public final LinearLayout llStat4;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TextView tvStat1;

  @NonNull
  public final TextView tvStat1Label;

  @NonNull
  public final TextView tvStat2;

  @NonNull
  public final TextView tvStat2Label;

  @NonNull
  public final TextView tvStat3;

  @NonNull
  public final TextView tvStat3Label;

  @NonNull
  public final TextView tvStat4;

  @NonNull
  public final TextView tvStat4Label;

  /**
   * These three text fields, ivWeatherIcon and llWeather are all required, so the layout cannot
   * drop the weather block without bind failing.
   */
  @NonNull
  public final TextView tvWeatherHumidity;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final TextView tvWeatherWind;

  private ActivitySportLiveMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bMapView, @NonNull FrameLayout flMap,
      @NonNull CustomGoogleMapView gMapView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMapType, @NonNull AppCompatImageView ivMyLocation,
      @NonNull AppCompatImageView ivNoGpsBg, @NonNull AppCompatImageView ivRecenter,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivWeatherIcon, @NonNull LinearLayout llBottomStats,
      @NonNull LinearLayout llLocateTools, @NonNull LinearLayout llMapTools,
      @NonNull LinearLayout llStat1, @NonNull LinearLayout llStat2, @NonNull LinearLayout llStat3,
      @NonNull LinearLayout llStat4, @NonNull LinearLayout llWeather, @NonNull TextView tvStat1,
      @NonNull TextView tvStat1Label, @NonNull TextView tvStat2, @NonNull TextView tvStat2Label,
      @NonNull TextView tvStat3, @NonNull TextView tvStat3Label, @NonNull TextView tvStat4,
      @NonNull TextView tvStat4Label, @NonNull TextView tvWeatherHumidity,
      @NonNull TextView tvWeatherTemp, @NonNull TextView tvWeatherWind) {
    this.rootView = rootView;
    this.bMapView = bMapView;
    this.flMap = flMap;
    this.gMapView = gMapView;
    this.ivBack = ivBack;
    this.ivMapType = ivMapType;
    this.ivMyLocation = ivMyLocation;
    this.ivNoGpsBg = ivNoGpsBg;
    this.ivRecenter = ivRecenter;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llBottomStats = llBottomStats;
    this.llLocateTools = llLocateTools;
    this.llMapTools = llMapTools;
    this.llStat1 = llStat1;
    this.llStat2 = llStat2;
    this.llStat3 = llStat3;
    this.llStat4 = llStat4;
    this.llWeather = llWeather;
    this.tvStat1 = tvStat1;
    this.tvStat1Label = tvStat1Label;
    this.tvStat2 = tvStat2;
    this.tvStat2Label = tvStat2Label;
    this.tvStat3 = tvStat3;
    this.tvStat3Label = tvStat3Label;
    this.tvStat4 = tvStat4;
    this.tvStat4Label = tvStat4Label;
    this.tvWeatherHumidity = tvWeatherHumidity;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherWind = tvWeatherWind;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, the type the root was cast to in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the returned root has no parent and no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, yet
    // still uses parent to build layout params; the addView below does the attach separately.
    View root = inflater.inflate(R.layout.activity_sport_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportLiveMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Thirty lookups run in a fixed order, and the first null jumps past the return to the error
    // path, so later ids are never looked up. Each local has the type of the field it fills and
    // findChildViewById casts to that type, so a view of the wrong class under a matching id fails
    // with ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.bMapView;
      TextureMapView bMapView = ViewBindings.findChildViewById(rootView, id);
      if (bMapView == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.gMapView;
      CustomGoogleMapView gMapView = ViewBindings.findChildViewById(rootView, id);
      if (gMapView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_map_type;
      AppCompatImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      AppCompatImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_no_gps_bg;
      AppCompatImageView ivNoGpsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoGpsBg == null) {
        break missingId;
      }

      id = R.id.iv_recenter;
      AppCompatImageView ivRecenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRecenter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_weather_icon;
      AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_stats;
      LinearLayout llBottomStats = ViewBindings.findChildViewById(rootView, id);
      if (llBottomStats == null) {
        break missingId;
      }

      id = R.id.ll_locate_tools;
      LinearLayout llLocateTools = ViewBindings.findChildViewById(rootView, id);
      if (llLocateTools == null) {
        break missingId;
      }

      id = R.id.ll_map_tools;
      LinearLayout llMapTools = ViewBindings.findChildViewById(rootView, id);
      if (llMapTools == null) {
        break missingId;
      }

      id = R.id.ll_stat_1;
      LinearLayout llStat1 = ViewBindings.findChildViewById(rootView, id);
      if (llStat1 == null) {
        break missingId;
      }

      id = R.id.ll_stat_2;
      LinearLayout llStat2 = ViewBindings.findChildViewById(rootView, id);
      if (llStat2 == null) {
        break missingId;
      }

      id = R.id.ll_stat_3;
      LinearLayout llStat3 = ViewBindings.findChildViewById(rootView, id);
      if (llStat3 == null) {
        break missingId;
      }

      id = R.id.ll_stat_4;
      LinearLayout llStat4 = ViewBindings.findChildViewById(rootView, id);
      if (llStat4 == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tv_stat_1;
      TextView tvStat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_1_label;
      TextView tvStat1Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat1Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_2;
      TextView tvStat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_2_label;
      TextView tvStat2Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat2Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_3;
      TextView tvStat3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3 == null) {
        break missingId;
      }

      id = R.id.tv_stat_3_label;
      TextView tvStat3Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat3Label == null) {
        break missingId;
      }

      id = R.id.tv_stat_4;
      TextView tvStat4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4 == null) {
        break missingId;
      }

      id = R.id.tv_stat_4_label;
      TextView tvStat4Label = ViewBindings.findChildViewById(rootView, id);
      if (tvStat4Label == null) {
        break missingId;
      }

      id = R.id.tv_weather_humidity;
      TextView tvWeatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherHumidity == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_wind;
      TextView tvWeatherWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWind == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout, which matches getRoot's return type.
      return new ActivitySportLiveMapBinding((ConstraintLayout) rootView, bMapView, flMap, gMapView,
          ivBack, ivMapType, ivMyLocation, ivNoGpsBg, ivRecenter, ivSearch, ivShare, ivWeatherIcon,
          llBottomStats, llLocateTools, llMapTools, llStat1, llStat2, llStat3, llStat4, llWeather,
          tvStat1, tvStat1Label, tvStat2, tvStat2Label, tvStat3, tvStat3Label, tvStat4,
          tvStat4Label, tvWeatherHumidity, tvWeatherTemp, tvWeatherWind);
    }
    // Reached only through a break, so id is the lookup that failed; e.g. if tv_stat_3 is missing,
    // the twenty-four lookups before it succeed, id holds R.id.tv_stat_3 and the message ends in
    // package:id/tv_stat_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
