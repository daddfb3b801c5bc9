/*
 * Unwraps an update Response for the final AppUser callback. It logs the response, passes it with
 * the callback to NetWorkUtils.responseWhenCheck, and then dismisses the optional loading popup.
 * Error text goes to NetWorkUtils.errorData along with the popup.
 */
package com.telnevio.smartv3.ui.main

import android.app.Activity
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils

class AppUserUpdateResponseCallback(private val activity: Activity,private val callback: ResultCallback<AppUser>,private val popup: LoadingPopup?):ResultCallback<Response<AppUser>>{
    override fun handleResponse(responseData: Response<AppUser>?) {
        LogUtils.d("responseData$responseData")
        // A null response is replaced by an empty Response with code -1000, so the check always
        // gets an object.
        NetWorkUtils.responseWhenCheck(activity, responseData ?: Response<AppUser>().apply { code=-1000 }, callback)
        popup?.dismiss()
    }

    override fun handleError(errorData: String) {
        // The popup is passed on here instead of being dismissed, so errorData decides what
        // happens to it.
        NetWorkUtils.errorData(errorData,callback,popup)
    }
}
