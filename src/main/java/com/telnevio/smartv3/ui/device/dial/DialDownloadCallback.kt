package com.telnevio.smartv3.ui.device.dial

import com.android.mltcode.paycertificationapi.BleLogger
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.view.ProgressButton
import java.io.File

/** The download of an online dial's file: its progress on the button, then the fragment sends it to the watch. */
class DialDownloadCallback(
    private val item: WatchFaceInfo,
    private val dialFile: File,
    private val pb: ProgressButton,
    private val fragment: DialOnlineFragment,
) : HttpProgressCallback<String>() {
    override fun handleProgress(progress: Int) {
        pb.setProgress(progress / 100f)
    }

    override fun handleResponse(response: String?) {
        pb.setStatus(R.string.syncing)
        fragment.sendDial()
    }

    override fun handleError(e: String) {
        BleLogger.debug("dial ${item.id} download failed: $e")
        // a partial file would be taken for the whole dial next time
        FileUtils.delete(dialFile)
        pb.setStatus(R.string.sync_failed)
        ToastUtils.showLong(R.string.sync_failed)
    }
}
