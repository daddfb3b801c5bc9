package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.PermissionUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringRes

internal object PermissionHelper {
    /**
     * If every permission is already granted, onGranted runs at once with no prompt. The explain
     * dialog always uses the microphone texts, whatever permissions are passed.
     */
    fun requestPermissions(permissions: Array<String>, onGranted: () -> Unit) {
        if (PermissionUtils.isGranted(*permissions)) {
            onGranted.invoke()
        } else {
            PermissionUtils.permission(*permissions)
                .requestWithExplain(
                    explainTitle = getStringRes(R.string.microphone_explain_title),
                    explainContent = getStringRes(R.string.microphone_explain_content),
                ) { status ->
                    onGranted.invoke()
                }
        }
    }

}
