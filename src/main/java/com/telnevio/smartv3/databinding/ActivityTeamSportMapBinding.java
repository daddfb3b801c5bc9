/*
 * Turns the team-sport map layout into one object whose final fields hold its twenty-two required
 * child views. The inflate overloads build the tree from R.layout.activity_team_sport_map and pass
 * the root to bind. bind finds each id in a fixed order and throws on the first absent one, naming
 * it by resource name. Both map widgets, a TextureMapView and a CustomGoogleMapView, are required
 * fields, so the layout must hold both for bind to succeed. Nothing else is stored, and the fields
 * never change after construction.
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

public final class ActivityTeamSportMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared non-null and always filled by bind, so users of this binding reach either map without
   * a null check.
   */
  @NonNull
  public final TextureMapView bMapView;

  @NonNull
  public final FrameLayout flMap;

  /**
   * Map view type from another package of the program; bind requires it like any built-in widget,
   * so dropping it from the layout makes every bind fail.
   */
  @NonNull
  public final CustomGoogleMapView gMapView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMapType;

  @NonNull
  public final AppCompatImageView ivMembers;

  @NonNull
  public final AppCompatImageView ivMyLocation;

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
  public final LinearLayout llDistanceStat;

  @NonNull
  public final LinearLayout llLocateTools;

  @NonNull
  public final LinearLayout llMapTools;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvWeatherHumidity;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final TextView tvWeatherWind;

  /**
   * Private so instances exist only after bind has found all twenty-two views; each argument is
   * stored unchanged.
   */
  private ActivityTeamSportMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView bMapView, @NonNull FrameLayout flMap,
      @NonNull CustomGoogleMapView gMapView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMapType, @NonNull AppCompatImageView ivMembers,
      @NonNull AppCompatImageView ivMyLocation, @NonNull AppCompatImageView ivRecenter,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivWeatherIcon, @NonNull LinearLayout llBottomStats,
      @NonNull LinearLayout llDistanceStat, @NonNull LinearLayout llLocateTools,
      @NonNull LinearLayout llMapTools, @NonNull LinearLayout llWeather,
      @NonNull TextView tvDistance, @NonNull TextView tvHeartRate, @NonNull TextView tvPace,
      @NonNull TextView tvWeatherHumidity, @NonNull TextView tvWeatherTemp,
      @NonNull TextView tvWeatherWind) {
    this.rootView = rootView;
    this.bMapView = bMapView;
    this.flMap = flMap;
    this.gMapView = gMapView;
    this.ivBack = ivBack;
    this.ivMapType = ivMapType;
    this.ivMembers = ivMembers;
    this.ivMyLocation = ivMyLocation;
    this.ivRecenter = ivRecenter;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llBottomStats = llBottomStats;
    this.llDistanceStat = llDistanceStat;
    this.llLocateTools = llLocateTools;
    this.llMapTools = llMapTools;
    this.llWeather = llWeather;
    this.tvDistance = tvDistance;
    this.tvHeartRate = tvHeartRate;
    this.tvPace = tvPace;
    this.tvWeatherHumidity = tvWeatherHumidity;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherWind = tvWeatherWind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given a container's layout params, so the
   * caller has to add it somewhere itself.
   */
  @NonNull
  public static ActivityTeamSportMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching off so the call returns the layout root itself; a given parent only
   * supplies layout params, and attachment is then done by addView before binding.
   */
  @NonNull
  public static ActivityTeamSportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_sport_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree carrying these ids and returns only when every lookup succeeds;
   * otherwise it throws, so no partly filled binding is ever returned.
   */
  @NonNull
  public static ActivityTeamSportMapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // break jumps to the lines after the block, and the only normal exit from inside is the
    // return, so the exception code runs only after a failed lookup.
    missingId: {
      // The map views are looked up first, so a layout lacking one fails before any toolbar,
      // weather or stats lookup runs.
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
      // Example: with bMapView and fl_map present but gMapView absent, the break leaves id at
      // R.id.gMapView and the message ends with id/gMapView.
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

      id = R.id.iv_members;
      AppCompatImageView ivMembers = ViewBindings.findChildViewById(rootView, id);
      if (ivMembers == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      AppCompatImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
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

      // Containers are required alongside the views inside them; each lookup is by id alone.
      id = R.id.ll_bottom_stats;
      LinearLayout llBottomStats = ViewBindings.findChildViewById(rootView, id);
      if (llBottomStats == null) {
        break missingId;
      }

      id = R.id.ll_distance_stat;
      LinearLayout llDistanceStat = ViewBindings.findChildViewById(rootView, id);
      if (llDistanceStat == null) {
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

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = ViewBindings.findChildViewById(rootView, id);
      if (tvPace == null) {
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

      // The cast runs only after all lookups pass, so a missing child is reported before a root of
      // the wrong type raises ClassCastException.
      return new ActivityTeamSportMapBinding((ConstraintLayout) rootView, bMapView, flMap, gMapView,
          ivBack, ivMapType, ivMembers, ivMyLocation, ivRecenter, ivSearch, ivShare, ivWeatherIcon,
          llBottomStats, llDistanceStat, llLocateTools, llMapTools, llWeather, tvDistance,
          tvHeartRate, tvPace, tvWeatherHumidity, tvWeatherTemp, tvWeatherWind);
    }
    // The package:type/entry name makes the failing id readable in the message instead of a bare
    // integer, such as one ending in id/tv_weather_wind when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
