/*
 * Holds reporting settings as public mutable fields with defaults, so callers can read or change
 * any of them directly; each getter just returns the field's current value.
 */
package com.android.mltcode.paycertificationapi;

public class ApmConfig {
    public static ConfigStore shared;
    public boolean enabled = true;
    public String crashUrl = "https://apmplus.volces.com/apm/collect/crash";
    public String sessionUrl = "https://apmplus.volces.com/monitor/collect/c/session";
    /**
     * Defaults to 512, and nothing in this class checks or enforces the limit.
     */
    public int maxLength = 512;
    public int reportVersion = 1;
    public boolean debugEnabled = false;
    public boolean cacheEnabled = false;

    public int getReportVersion() {
        return reportVersion;
    }

    public String getCrashUrl() {
        return crashUrl;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getSessionUrl() {
        return sessionUrl;
    }
}
