/*
 * Adds PermissionUtils helpers that ask for permissions with an optional explanation screen and
 * pass a single PermissionStatus to the caller. requestWithExplain registers an explain hook and a
 * full callback, then starts the request, and the other overloads forward to it. showExplain
 * replaces the screen with the explain layout only for zh-CN locales with a non-empty title, and
 * it lets the request continue in every case.
 */
package com.android.mltcode.paycertificationapi

import android.text.TextUtils
import android.widget.TextView
import com.brinomex.androidbase.R
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity

// 请求权限，并可自定义权限说明界面的文案
fun PermissionUtils.requestWithExplain(
    explainTitle: String = "",
    explainContent: String = "",
    action: (PermissionStatus) -> Unit,
) {
    // The hook runs with the library's UtilsTransActivity, and the list of permissions passed in
    // is ignored.
    explain { activity, _, shouldRequest ->
        showExplain(explainTitle, explainContent, activity, shouldRequest)
    }
    callback(object : PermissionUtils.FullCallback {
        override fun onGranted(permissionsGranted: List<String>) {
            action(PermissionStatus.GRANTED)
        }
        override fun onDenied(
            permissionsDeniedForever: List<String>,
            permissionsDenied: List<String>,
        ) {
            // DENIED_FOREVER takes priority: if both lists are non-empty, only it is reported, and
            // if both are empty, action is not called.
            if (permissionsDeniedForever.isNotEmpty()) {
                action(PermissionStatus.DENIED_FOREVER)
            } else if (permissionsDenied.isNotEmpty()) {
                action(PermissionStatus.DENIED)
            }
        }
    }).request()
}

fun showExplain(
    explainTitle: String,
    explainContent: String,
    activity: UtilsTransActivity,
    shouldRequest: PermissionUtils.OnExplainListener.ShouldRequest,
) {
    // 只有在中文环境下才显示自定义权限说明界面
    val locale = activity.resources.configuration.locale
    val language = locale.language
    val country = locale.country
    // A locale such as en-US or zh-TW, or an empty title, skips the custom layout, but the request
    // still starts below.
    if (language == "zh" && country == "CN" && !TextUtils.isEmpty(explainTitle)) {
        activity.setContentView(R.layout.activity_permission_explain)
        activity.findViewById<TextView>(R.id.tv_title).text = explainTitle
        activity.findViewById<TextView>(R.id.tv_content).text = explainContent
    }
    // This runs on every path, so the explanation screen never holds back the permission request.
    shouldRequest.start(true)
}

/** Asks for the permissions with no explain texts; [action] gets the outcome. */
fun PermissionUtils.requestPermission(action: (PermissionStatus) -> Unit) = requestWithExplain(action = action)

/** The same request, called from a screen with the permissions it asks for. */
fun Any.requestWithExplain(
    permissions: PermissionUtils,
    explainTitle: String,
    explainContent: String,
    action: (PermissionStatus) -> Unit,
) = permissions.requestWithExplain(explainTitle, explainContent, action)

/** [requestWithExplain] with its action named as some callers name it. */
@JvmName("requestWithExplainOnResult")
fun PermissionUtils.requestWithExplain(
    explainTitle: String = "",
    explainContent: String = "",
    onResult: (PermissionStatus) -> Unit,
    @Suppress("UNUSED_PARAMETER") vararg unused: Unit,
) = requestWithExplain(explainTitle, explainContent, action = onResult)
