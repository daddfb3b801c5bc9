/*
 * Gives a device id, preferring the one the scale client reports. It falls back to the value saved
 * under "device_id" in the "npth" preferences.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.plugin.nr_2;

public final class DeviceIdStore {
    public SharedPreferences prefs;

    public DeviceIdStore(Context app) {
        prefs = nr_2.nr(app, "npth", 0);
    }

    public String getDeviceId() {
        String newDeviceId = ScaleManager.getScaleClient().getDeviceId();
        // A null, empty or "0" id from the client counts as missing. The stored value is returned
        // instead, or "0" if none was saved.
        if (TextUtils.isEmpty(newDeviceId) || "0".equals(newDeviceId)) {
            return prefs.getString("device_id", "0");
        } else {
            return newDeviceId;
        }
    }

    public void setDeviceId(String deviceId) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("device_id", deviceId).apply();
    }
}
