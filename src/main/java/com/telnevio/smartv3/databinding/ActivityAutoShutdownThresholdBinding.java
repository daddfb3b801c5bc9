/*
 * View binding for the auto-shutdown threshold layout: inflate builds the view tree and hands it
 * to bind, which looks up each required child by ID and either returns a binding holding them or
 * throws with the first missing ID.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.PFRegular;

public final class ActivityAutoShutdownThresholdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final PFRegular tvTip;

    private ActivityAutoShutdownThresholdBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
        @NonNull LinearLayout root, @NonNull PFRegular tvTip) {
        this.rootView = rootView;
        this.listView = listView;
        this.root = root;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAutoShutdownThresholdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAutoShutdownThresholdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is this layout's own root rather than
        // parent; when attachToParent is true the root is then added by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_auto_shutdown_threshold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAutoShutdownThresholdBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls to the throw below, with id
        // still holding the ID whose lookup failed.
        missingId: {
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a LinearLayout.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.tv_tip;
            PFRegular tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            return new ActivityAutoShutdownThresholdBinding((LinearLayout) rootView, listView, root, tvTip);
        }
        // Turns the failing int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
