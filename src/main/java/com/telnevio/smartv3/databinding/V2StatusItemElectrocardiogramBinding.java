/*
 * Binds the v2_status_item_electrocardiogram layout to typed final fields so callers can reach its
 * nine child views without looking them up again. Both inflate overloads end in bind, and a caller
 * can also pass an already inflated root straight to bind. bind resolves each child by id in a
 * fixed order and builds the object only when every lookup succeeds. Otherwise it throws, naming
 * the first id that was absent. The root must be a FrameLayout, because bind casts it to that type
 * and getRoot returns it.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.TintImageView;
import com.telnevio.smartv3.view.ecg.EcgGridView;
import com.telnevio.smartv3.view.ecg.EcgWaveformView;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.MHFont;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2StatusItemElectrocardiogramBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies ViewBinding while narrowing the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dataPanel;

  @NonNull
  public final EcgGridView ecgGrid;

  @NonNull
  public final EcgWaveformView ecgWaveform;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final TintImageView hrIv;

  @NonNull
  public final DINCondBold hrLastTime;

  @NonNull
  public final MHFont hrLastValue;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final PFMedium tvNoData;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private V2StatusItemElectrocardiogramBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dataPanel, @NonNull EcgGridView ecgGrid,
      @NonNull EcgWaveformView ecgWaveform, @NonNull LinearLayout emptyPanel,
      @NonNull TintImageView hrIv, @NonNull DINCondBold hrLastTime,
      @NonNull MHFont hrLastValue, @NonNull LinearLayout llValue,
      @NonNull PFMedium tvNoData) {
    this.rootView = rootView;
    this.dataPanel = dataPanel;
    this.ecgGrid = ecgGrid;
    this.ecgWaveform = ecgWaveform;
    this.emptyPanel = emptyPanel;
    this.hrIv = hrIv;
    this.hrLastTime = hrLastTime;
    this.hrLastValue = hrLastValue;
    this.llValue = llValue;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2StatusItemElectrocardiogramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need a parent's LayoutParams are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2StatusItemElectrocardiogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies LayoutParams and the attach
    // happens below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.v2_status_item_electrocardiogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2StatusItemElectrocardiogramBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, and only a full run reaches the return inside.
    missingId: {
      id = R.id.data_panel;
      // findChildViewById searches below the root, not the root itself, so every id here must
      // belong to a descendant of the FrameLayout.
      LinearLayout dataPanel = ViewBindings.findChildViewById(rootView, id);
      if (dataPanel == null) {
        break missingId;
      }

      id = R.id.ecgGrid;
      EcgGridView ecgGrid = ViewBindings.findChildViewById(rootView, id);
      if (ecgGrid == null) {
        break missingId;
      }

      id = R.id.ecgWaveform;
      EcgWaveformView ecgWaveform = ViewBindings.findChildViewById(rootView, id);
      if (ecgWaveform == null) {
        break missingId;
      }

      id = R.id.empty_panel;
      LinearLayout emptyPanel = ViewBindings.findChildViewById(rootView, id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = R.id.hrIv;
      TintImageView hrIv = ViewBindings.findChildViewById(rootView, id);
      if (hrIv == null) {
        break missingId;
      }

      id = R.id.hrLastTime;
      DINCondBold hrLastTime = ViewBindings.findChildViewById(rootView, id);
      if (hrLastTime == null) {
        break missingId;
      }

      id = R.id.hrLastValue;
      MHFont hrLastValue = ViewBindings.findChildViewById(rootView, id);
      if (hrLastValue == null) {
        break missingId;
      }

      id = R.id.ll_value;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      PFMedium tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new V2StatusItemElectrocardiogramBinding((FrameLayout) rootView, dataPanel, ecgGrid,
          ecgWaveform, emptyPanel, hrIv, hrLastTime, hrLastValue, llValue, tvNoData);
    }
    // Example: if data_panel is found but ecgGrid is not, id still equals R.id.ecgGrid here, and
    // the message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
