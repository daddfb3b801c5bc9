/*
 * Static JSON and string helpers: a lenient long reader, a patch MIME type check gated by a
 * download setting, and key-copying routines. The copy, clone and merge variants all route through
 * the two-argument copy, which writes into its target and returns it. Null inputs yield zero,
 * false, an empty object or an empty string rather than exceptions.
 */
package com.ss.android.download.api.fx;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载工具类
 */
public class nr {

    /**
     * 安全获取JSON中的long值
     */
    public static long u(JSONObject json, String key) {
        // A null object reads as 0, and so does a missing key, because optString then gives an
        // empty string that Long.valueOf rejects; a value such as "12.5" also gives 0.
        if (json == null) {
            return 0;
        }
        String strValue = json.optString(key);
        try {
            return Long.valueOf(strValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 检查是否是APK增量更新类型
     */
    public static boolean u(com.ss.android.socialbase.downloader.n.u downloadSettings, String mimeType) {
        if (downloadSettings == null) {
            return false;
        }

        // The setting defaults to 1, so the check stays enabled unless the setting is present with
        // another value.
        int enableApkUpdate = downloadSettings.u("apk_update_handler_enable", 1);
        if (enableApkUpdate != 1) {
            return false;
        }

        return "application/ttpatch".equals(mimeType);
    }

    /**
     * 将source中的所有keys/values放入target
     */
    public static JSONObject u(JSONObject source, JSONObject target) {
        if (source != null && target != null) {
            try {
                Iterator<String> iterator = source.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = source.get(key);
                    target.put(key, value);
                }
            } catch (JSONException ex) {
                // 出错时返回已复制的部分
            }
        }
        return target;
    }

    /**
     * 创建JSON对象的副本
     */
    @NonNull
    public static JSONObject u(JSONObject original) {
        JSONObject result = new JSONObject();
        return u(original, result);
    }

    /**
     * 合并多个JSON对象
     */
    @NonNull
    public static JSONObject u(JSONObject... jsons) {
        JSONObject result = new JSONObject();
        if (jsons == null || jsons.length == 0) {
            return result;
        }

        // Each object is copied into the same result in order, so later objects win on duplicate
        // keys: merging {a:1} and {a:2} gives {a:2}.
        for (JSONObject json : jsons) {
            if (json != null) {
                u(json, result);
            }
        }

        return result;
    }

    /**
     * 获取第一个非空字符串
     */
    public static String u(String... strings) {
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        }
        return "";
    }
}
