/*
 * The upload takes two steps. First the server returns a signed URL for the remote path. Then the
 * file is PUT there with a separate OkHttp client. Every outcome is handed to the callback on the
 * main thread: the URL without its query on success, else an error string.
 */
package com.telnevio.smartv3.biz

import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.network.GetTempSignedPutUrl
import com.telnevio.smartv3.network.NetWorkUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * Uploads a file to the object store: the server signs a PUT URL for the remote path, the file is
 * put there, and the callback gets the file's URL (the signed URL without its query).
 */
object UploadFileManager {
    /**
     * Every remote directory lies under this prefix.
     */
    private const val ROOT = "app"

    /**
     * This gives the same directory as teamSportOssDir.
     */
    fun getRemoteDir(): String = "$ROOT/team_sport"

    fun teamSportOssDir(): String = "$ROOT/team_sport"

    fun getSportLiveOssDir(): String = "$ROOT/sport_live"

    fun uploadFile(identity: String, file: File, remotePath: String, callback: ResultCallback<String>) {
        val params = mapOf(GetTempSignedPutUrl.IDENTITY to identity, GetTempSignedPutUrl.UPLOAD_OSSFILEPATH to remotePath)
        NetWorkUtils.post(GetTempSignedPutUrl.URL, params, object : ResultCallback<String> {
            override fun handleResponse(response: String?) {
                val signedUrl = response.orEmpty()
                // A null or empty answer ends with an error, and no upload is attempted.
                if (signedUrl.isEmpty()) {
                    callback.handleError("no upload url")
                    return
                }
                put(signedUrl, file, callback)
            }

            override fun handleError(error: String) = callback.handleError(error)
        })
    }

    private fun put(signedUrl: String, file: File, callback: ResultCallback<String>) {
        // OkHttp runs its callbacks on its own threads, so each result is posted to the main
        // looper.
        val main = Handler(Looper.getMainLooper())
        val request = Request.Builder().url(signedUrl).put(file.asRequestBody("application/octet-stream".toMediaType())).build()
        // This is a fresh client, not the one NetworkManager set up. It adds no common headers, no
        // logging and none of that client's timeouts.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.handleError(e.message.orEmpty()) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                // The status is read before close, and close releases the connection because the
                // body is never read.
                val ok = response.isSuccessful
                response.close()
                main.post {
                    // "host/app/team_sport/a.jpg?sig=1" gives "host/app/team_sport/a.jpg". A
                    // failed PUT passes its HTTP code, such as "403".
                    if (ok) callback.handleResponse(signedUrl.substringBefore('?')) else callback.handleError(response.code.toString())
                }
            }
        })
    }
}
