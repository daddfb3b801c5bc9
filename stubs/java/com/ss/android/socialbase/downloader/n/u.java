// Stand-in for the bytedance ad SDK's downloader settings (not served): a setting's int value by its key, or the
// default given when it holds none.
package com.ss.android.socialbase.downloader.n;

import org.json.JSONObject;

public class u {
    private final JSONObject settings;

    public u(JSONObject settings) {
        this.settings = settings;
    }

    public int u(String key, int defaultValue) {
        return settings.optInt(key, defaultValue);
    }
}
