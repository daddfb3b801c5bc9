package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.biz.OkHttpFileServer

/** What a file server tells of its one download: started, progress in bytes, then complete, cancelled, failed or timed out. */
interface FileServerListener {
    fun onStarted(server: OkHttpFileServer)

    fun onProgress(sent: Long, total: Long)

    fun onComplete()

    fun onCancel()

    fun onError(message: String)

    /** No download began within the server's timeout. */
    fun onTimeout()
}
