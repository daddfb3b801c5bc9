package com.telnevio.smartv3.network

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.AndroidNetworking
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.androidnetworklib.method.NetWork
import com.telnevio.androidnetworklib.model.Response
import java.io.File
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request

/**
 * What every request of the app shares: the server address, the loading popup, the check of the
 * answer's code and the file download.
 */
object NetWorkUtils {
    /** The code of an answer whose request was done. */
    const val SUCCESS_CODE = 200

    private val main = Handler(Looper.getMainLooper())

    /** The server that serves the path: every path of the app is on the base server. */
    fun convertBaseUrl(baseUrl: String, path: String): String = baseUrl

    fun printParam(url: String, params: Any?) {
        LogUtils.d("request $url ${Gson().toJson(params)}")
    }

    fun getHeadersMap(): MutableMap<String, String> =
        hashMapOf("platform" to "android", "language" to Locale.getDefault().language)

    /** Shows a loading popup over the view while a request runs; without a screen there is none. */
    fun loadPopup(activity: Activity?, view: View?): LoadingPopup? {
        if (activity == null || view == null) return null
        return LoadingPopup(activity).apply { showAtCenter(view) }
    }

    /** Code 200 hands the data on; any other code is the callback's error, as "code=N msg". */
    @Suppress("UNCHECKED_CAST")
    fun responseWhenCheck(activity: Activity?, response: Response<*>, callback: ResultCallback<*>?) {
        val target = callback as ResultCallback<Any?>? ?: return
        if (response.code == SUCCESS_CODE) {
            target.handleResponse(response.data)
        } else {
            target.handleError("code=${response.code} ${response.msg.orEmpty()}".trim())
        }
    }

    fun errorData(error: String, callback: ResultCallback<*>?, popup: LoadingPopup?) {
        LogUtils.d("request error: $error")
        popup?.dismiss()
        callback?.handleError(error)
    }

    inline fun <reified T> post(path: String, params: Any, callback: ResultCallback<T>) {
        val baseUrl = convertBaseUrl(Api.BASE_URL, path)
        printParam(baseUrl + path, params)
        NetWork.post(baseUrl + path, params, callback, null)
    }

    /** As post(activity, view, ...), with the loading popup over [view] when it is given. */
    inline fun <reified T> post(path: String, view: View?, params: Any, callback: ResultCallback<T>) =
        post(view?.context as? Activity, view, path, params, callback)

    inline fun <reified T> post(activity: Activity?, view: View?, path: String, params: Any, callback: ResultCallback<T>) {
        val popup = loadPopup(activity, view)
        val baseUrl = convertBaseUrl(Api.BASE_URL, path)
        printParam(baseUrl + path, params)
        NetWork.post(baseUrl + path, params, callback, popup)
    }

    /**
     * Downloads the url into dir/fileName. The callback hears the progress in percent, then the
     * file's path, or the error.
     */
    fun download(url: String, dir: String, fileName: String, callback: HttpProgressCallback<in String>) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            callback.handleError(e.message ?: url)
            return
        }
        AndroidNetworking.getClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.handleError(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                response.use {
                    if (!it.isSuccessful) {
                        main.post { callback.handleError(it.code.toString()) }
                        return
                    }
                    val file = File(dir, fileName)
                    try {
                        file.parentFile?.mkdirs()
                        val body = it.body!!
                        val total = body.contentLength()
                        var done = 0L
                        var last = -1
                        body.byteStream().use { input ->
                            file.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                    if (percent != last) {
                                        last = percent
                                        main.post { callback.handleProgress(percent) }
                                    }
                                }
                            }
                        }
                    } catch (e: IOException) {
                        main.post { callback.handleError(e.message ?: e.toString()) }
                        return
                    }
                    main.post { callback.handleResponse(file.absolutePath) }
                }
            }
        })
    }
}
