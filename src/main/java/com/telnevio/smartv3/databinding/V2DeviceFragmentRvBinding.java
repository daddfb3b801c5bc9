/*
 * Binds a layout whose RelativeLayout root contains a RecyclerView, rv. The root is stored twice,
 * privately as root for getRoot and publicly as rootView, and both refer to the same view passed
 * to bind. rv is the only child that bind looks up.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;

public final class V2DeviceFragmentRvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Same object as root: it is the bound root cast to RelativeLayout inside bind, not a separate
     * child.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rv;

    private V2DeviceFragmentRvBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
            @NonNull RecyclerView rv) {
        this.root = root;
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static V2DeviceFragmentRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2DeviceFragmentRvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters here, and attachToParent true requires it
        // to be non-null for the addView below.
        View root = inflater.inflate(R.layout.v2_device_fragment_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2DeviceFragmentRvBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type throws
            // ClassCastException even when rv is present.
            RelativeLayout rootView0 = (RelativeLayout) rootView;

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Passes the same view twice, once for the private root returned by getRoot and once
            // for the public rootView field.
            return new V2DeviceFragmentRvBinding((RelativeLayout) rootView, rootView0, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
