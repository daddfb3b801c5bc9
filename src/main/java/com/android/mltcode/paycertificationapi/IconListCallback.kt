/*
 * Adapts the library's icon list callback to a ResultCallback; each outcome is logged first and
 * then passed on.
 */
package com.android.mltcode.paycertificationapi

import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.listener.IIconCallback

/**
 * 桥接 SMLibrary callback →(handleResponse/handleError)
 */
class IconListCallback(private val callback: ResultCallback<List<SMIconListParent>>) : IIconCallback {
    override fun onError(error: String?) {
        BleLogger.debug("GameStoreManager getIconLists -> onError = $error")
        // A null message becomes the text "null error", so handleError is never given null.
        callback.handleError(error ?: "null error")
    }

    override fun onSuccessFul(iconListParents: List<SMIconListParent>?) {
        BleLogger.debug("GameStoreManager getIconLists -> list = ${iconListParents?.size}")
        // The list is passed through as given, and may be null.
        callback.handleResponse(iconListParents)
    }
}
