/*
 * Binds the root of layout v2_status_item_tempreature_heath and holds only that root as a
 * ConstraintLayout, with no child views looked up by ID. Each inflate overload inflates without
 * attaching, may add the root to the parent, then passes it to bind.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telnevio.smartv3.R;

public final class V2StatusItemTempreatureHeathBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private V2StatusItemTempreatureHeathBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V2StatusItemTempreatureHeathBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2StatusItemTempreatureHeathBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than the parent, so bind
        // always receives the layout's own root.
        View root = inflater.inflate(R.layout.v2_status_item_tempreature_heath, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2StatusItemTempreatureHeathBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ConstraintLayout.
        return new V2StatusItemTempreatureHeathBinding((ConstraintLayout) rootView);
    }
}
