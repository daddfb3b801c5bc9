/*
 * Streams a language package to the device, shows its progress and reports the outcome once
 * through continuation. On completion it sends the update command for the package type, marks the
 * item updated, unregisters itself and resumes with true. A failed stream or a LANGUAGE_FILE send
 * timeout clears the cached key, unregisters and resumes with false.
 */
package com.telnevio.smartv3.ui.device.model

import com.android.mltcode.paycertificationapi.LanguagePackageItem
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class LanguageFileUpdateCallback(
    private val viewModel: LanguageUpdateViewModel,
    private val fileInfo: LanguagePackageItem,
    private val continuation: CancellableContinuation<Boolean>,
) : BleHandleCallback {
    override fun onStreamProgress(
        enabled: Boolean,
        errorCode: Int,
        totalLan: Int,
        currentPosition: Int,
        bleKey: BleKey
    ) {
        if (enabled) {
            viewModel.popup.value?.apply {
                // Float math keeps the fraction, so position 50 of 200 gives 25 rather than 0.
                setProgress(
                    (currentPosition * 1.0F / totalLan * 100).toInt()
                )
                // Re-posting the same popup object lets observers see the new progress.
                viewModel.popup.postValue(this)
            }
            if (totalLan == currentPosition) {
                // 下载完成
                BleConnector.sendInt8(
                    BleKey.LANGUAGE_FILE, BleKeyFlag.UPDATE, fileInfo.getPackageData()!!.type
                )
                fileInfo.setUpdated(true)
                // Unregistering before resuming stops later events from resuming the continuation
                // a second time.
                BleConnector.removeHandleCallback(this)
                continuation.resume(true)
            }
        } else {
            // 下载失败
            BleCache.remove(BleKey.LANGUAGE_FILE)
            BleConnector.removeHandleCallback(this)
            continuation.resume(false)
        }
    }

    override fun onCommandSendTimeout(
        bleKey: BleKey,
        bleKeyFlag: BleKeyFlag
    ) {
        // Timeouts for other keys are ignored.
        if (bleKey == BleKey.LANGUAGE_FILE) {
            BleCache.remove(BleKey.LANGUAGE_FILE)
            BleConnector.removeHandleCallback(this)
            continuation.resume(false)
        }
    }
}
