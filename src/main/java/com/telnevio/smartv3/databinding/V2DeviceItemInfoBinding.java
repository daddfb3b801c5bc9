/*
 * Binds a layout whose LinearLayout root carries seventeen required descendants, including the
 * containers viewPaired and viewUnpaired plus image, frame and text views of several classes.
 * inflate builds the view tree and passes its root to bind. bind resolves every child in a fixed
 * order into locals and calls the private constructor only when all seventeen exist, so no public
 * field of a returned instance is null. Callers holding an inflated view can call bind directly
 * and skip inflate.
 */
package com.telnevio.smartv3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnevio.smartv3.R;
import com.telnevio.smartv3.view.text.DINCondBold;
import com.telnevio.smartv3.view.text.PFMedium;

public final class V2DeviceItemInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; because of bind's cast, a layout with any other root
     * type cannot be bound.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout btnMultiDevice;

    @NonNull
    public final ImageView ivConnection;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivDeviceAdd;

    @NonNull
    public final ImageView ivDeviceUnpair;

    @NonNull
    public final ImageView ivPairType;

    @NonNull
    public final ImageView ivPower;

    /**
     * Typed as AppCompatImageView, unlike the other image fields, which are plain ImageView.
     */
    @NonNull
    public final AppCompatImageView ivVoltage;

    @NonNull
    public final PFMedium tvMac;

    @NonNull
    public final PFMedium tvName;

    /**
     * tvPower and tvPower2 share a type but come from separate IDs, tv_power and tv_power2, and
     * are distinct views.
     */
    @NonNull
    public final DINCondBold tvPower;

    @NonNull
    public final DINCondBold tvPower2;

    @NonNull
    public final DINCondBold tvState;

    @NonNull
    public final PFMedium tvUsageGuidLines;

    @NonNull
    public final PFMedium tvVersion;

    @NonNull
    public final RelativeLayout viewPaired;

    @NonNull
    public final LinearLayout viewUnpaired;

    /**
     * Only bind calls this, after confirming each argument was found.
     */
    private V2DeviceItemInfoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout btnMultiDevice, @NonNull ImageView ivConnection,
            @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceAdd,
            @NonNull ImageView ivDeviceUnpair, @NonNull ImageView ivPairType,
            @NonNull ImageView ivPower, @NonNull AppCompatImageView ivVoltage,
            @NonNull PFMedium tvMac, @NonNull PFMedium tvName, @NonNull DINCondBold tvPower,
            @NonNull DINCondBold tvPower2, @NonNull DINCondBold tvState,
            @NonNull PFMedium tvUsageGuidLines, @NonNull PFMedium tvVersion,
            @NonNull RelativeLayout viewPaired, @NonNull LinearLayout viewUnpaired) {
        this.rootView = rootView;
        this.btnMultiDevice = btnMultiDevice;
        this.ivConnection = ivConnection;
        this.ivDevice = ivDevice;
        this.ivDeviceAdd = ivDeviceAdd;
        this.ivDeviceUnpair = ivDeviceUnpair;
        this.ivPairType = ivPairType;
        this.ivPower = ivPower;
        this.ivVoltage = ivVoltage;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvPower = tvPower;
        this.tvPower2 = tvPower2;
        this.tvState = tvState;
        this.tvUsageGuidLines = tvUsageGuidLines;
        this.tvVersion = tvVersion;
        this.viewPaired = viewPaired;
        this.viewUnpaired = viewUnpaired;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static V2DeviceItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent with no attachment; the caller decides where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V2DeviceItemInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, and a given parent affects only the root's layout
        // parameters. The addView step runs only when attachToParent is true and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.v2_device_item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V2DeviceItemInfoBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Lookups proceed from btn_multi_device to view_unpaired in the order below. Example: a
        // layout lacking iv_power and tv_version breaks at the seventh lookup with id set to
        // R.id.iv_power, so the message names iv_power. tv_version is only reported once iv_power
        // is present.
        missingId: {
            id = R.id.btn_multi_device;
            FrameLayout btnMultiDevice = ViewBindings.findChildViewById(rootView, id);
            if (btnMultiDevice == null) {
                break missingId;
            }

            id = R.id.iv_connection;
            ImageView ivConnection = ViewBindings.findChildViewById(rootView, id);
            if (ivConnection == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_device_add;
            ImageView ivDeviceAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceAdd == null) {
                break missingId;
            }

            id = R.id.iv_device_unpair;
            ImageView ivDeviceUnpair = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceUnpair == null) {
                break missingId;
            }

            id = R.id.ivPairType;
            ImageView ivPairType = ViewBindings.findChildViewById(rootView, id);
            if (ivPairType == null) {
                break missingId;
            }

            id = R.id.iv_power;
            ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
            if (ivPower == null) {
                break missingId;
            }

            id = R.id.iv_voltage;
            // The assignment casts whatever view carries iv_voltage to AppCompatImageView, so a
            // view of an unrelated class there throws ClassCastException instead of the missing-ID
            // exception.
            AppCompatImageView ivVoltage = ViewBindings.findChildViewById(rootView, id);
            if (ivVoltage == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            PFMedium tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            PFMedium tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_power;
            DINCondBold tvPower = ViewBindings.findChildViewById(rootView, id);
            if (tvPower == null) {
                break missingId;
            }

            id = R.id.tv_power2;
            DINCondBold tvPower2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPower2 == null) {
                break missingId;
            }

            id = R.id.tv_state;
            DINCondBold tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_usage_guid_lines;
            PFMedium tvUsageGuidLines = ViewBindings.findChildViewById(rootView, id);
            if (tvUsageGuidLines == null) {
                break missingId;
            }

            id = R.id.tv_version;
            PFMedium tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // viewPaired and viewUnpaired are both required, so a layout missing either container
            // cannot be bound.
            id = R.id.view_paired;
            RelativeLayout viewPaired = ViewBindings.findChildViewById(rootView, id);
            if (viewPaired == null) {
                break missingId;
            }

            id = R.id.view_unpaired;
            LinearLayout viewUnpaired = ViewBindings.findChildViewById(rootView, id);
            if (viewUnpaired == null) {
                break missingId;
            }

            // Argument order must mirror the constructor. Several arguments share a type (six
            // ImageView, four PFMedium, three DINCondBold), so a swapped pair still compiles but
            // wires the wrong views.
            return new V2DeviceItemInfoBinding((LinearLayout) rootView, btnMultiDevice,
                    ivConnection, ivDevice, ivDeviceAdd, ivDeviceUnpair, ivPairType, ivPower,
                    ivVoltage, tvMac, tvName, tvPower, tvPower2, tvState, tvUsageGuidLines,
                    tvVersion, viewPaired, viewUnpaired);
        }
        // getResourceName turns the numeric ID into its resource name, so the message says which
        // view is missing instead of printing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
