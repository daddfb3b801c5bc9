/*
 * Binds a layout with a LinearLayout root and a single TextView, found by ID tv_text_yjyzdx, to
 * the field text. The inflate overloads inflate the layout and then call bind on its root. Callers
 * holding an inflated tree can call bind directly. A missing TextView makes bind throw a
 * NullPointerException that names the ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class SingleTextLayoutSixBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so the layout root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private SingleTextLayoutSixBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextLayoutSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLayoutSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the result is the inflated root, not the parent. When attachToParent
    // is set, the root is added by hand below.
    View root = inflater.inflate(R.layout.scmkaoytrxnyvtd_com_yx4aaljfdke_deqbuvmrgs_ondhdvunxf_aalvsjd87_activity_hoapkg6, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextLayoutSixBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up, so the throw after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.tv_text_yjyzdx;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SingleTextLayoutSixBinding((LinearLayout) rootView, text);
    }
    // Reached only through the break above. It turns the ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
