/*
 * Binds a layout whose root is a LinearLayout to typed references, exposing its one TextView child
 * as tvText. Both inflate overloads end in bind, and bind can also be called directly on a view
 * inflated elsewhere. No field is ever null once construction succeeds, because bind throws
 * instead of building a partial binding.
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

public final class SingleTextActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * child.
     */
    private SingleTextActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the returned root sits in no container, and the caller decides where it
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only lends layout parameters. The separate
        // addView below does the attaching, which means attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.scmkaoytrxnyvtd_com_yx4aaljfdke_deqbuvmrgs_ondhdvunxf_zkijxy24_activity_yipenc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextActivityBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tv_text_yxecnq;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException rather
            // than the missing-ID error.
            return new SingleTextActivityBinding((LinearLayout) rootView,
                    tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
