/*
 * Runnable that sends one ad-monitoring URL. It replaces macro placeholders in the URL with values
 * taken from the request's extra parameters. It then logs or tracks an event named after the
 * monitor type. Finally it sends the resulting URL through an HTTP sender, whose callback gets a
 * record holding both the original and the substituted URL plus host and hash.
 */
package com.android.mltcode.paycertificationapi;

import android.text.TextUtils;

import com.tanx.exposer.achieve.AdMonitorType;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 监控上报任务
 *
 */
public final class MonitorReportTask implements Runnable {

    public final MonitorEvent request;
    public final String url;
    public final String host;
    public final String urlHash;

    public MonitorReportTask(MonitorEvent monitorRequest, String url, String host, String urlHash) {
        this.request = monitorRequest;
        this.url = url;
        this.host = host;
        this.urlHash = urlHash;
    }

    @Override
    public final void run() {
        // 宏替换
        String finalUrl = url;
        JSONObject extraJson = request.extraParams;
        if (extraJson != null) {
            // Each key of macroArgs is a literal substring to replace in the URL. Pairs whose key
            // or value is empty are skipped, so an empty value never blanks out a placeholder. For
            // example, key "__TS__" with value "123" turns "a?t=__TS__" into "a?t=123".
            JSONObject macroArgs = extraJson.optJSONObject("macroArgs");
            if (url != null && macroArgs != null) {
                Iterator<String> keys = macroArgs.keys();
                while (keys.hasNext()) {
                    String macro = keys.next();
                    String value = macroArgs.optString(macro);
                    if (!TextUtils.isEmpty(macro) && !TextUtils.isEmpty(value)) {
                        finalUrl = finalUrl.replace(macro, value);
                    }
                }
            }
        }
        AdMonitorExtraParams extraParams = request.extraParams;
        AdMonitorType type = request.type;
        // The interaction request name is the fallback for any type other than click, expose or
        // interaction deduplication.
        String trackingType = "tanx_interact_request";
        if (type == AdMonitorType.CLICK) {
            trackingType = "tanx_click_request";
        } else if (type == AdMonitorType.EXPOSE) {
            trackingType = "tanx_expose_request";
        } else if (type == AdMonitorType.INTERACT_DEDUPLICATION) {
            trackingType = "tanx_interact_deduplication_request";
        }

        // Without extra params only a log line is written. Otherwise host and url_hash are added
        // to the mapped params before tracking.
        if (extraParams == null) {
            MonitorLog.log(trackingType, "AdMonitorExtraParams is null");
        } else {
            HashMap params = ParamsMapper.toMap(extraParams);
            params.put("host", host);
            params.put("url_hash", urlHash);
            MonitorTracker.track(trackingType, params);
        }

        // 上报
        MonitorRecord record = new MonitorRecord(url, finalUrl, request.type, host, urlHash);
        // The record keeps the unreplaced url next to finalUrl, so both reach the callback.
        record.extraParams = request.extraParams;
        new HttpSender(request.dependencies.networkConfig).send(
                finalUrl,
                new SendCallback(
                        record,
                        false
                )
        );
    }

}
