/*
 * Starts a QQ login through the Tencent SDK with the get_user_info scope and turns the SDK's reply
 * into a LoginCallback result. login stores a new listener in the shared listener field, and
 * onActivityResult hands matching results back to the SDK with that same listener. login must
 * therefore run before onActivityResult, or reading the lateinit field throws. Null, empty or
 * cancelled replies reach the callback as null, and SDK errors pass on their detail text.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidthirdpartylogin.R
import com.telnevio.androidthirdpartylogin.model.LoginResponse
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

/**
 * Description: This is QQLogin
 */
object QqLogin {

    lateinit var listener: IUiListener

    fun login(context: Activity, callback: LoginCallback) {
        listener = QqLoginListener(callback)
        val mTencent = Tencent.createInstance(
            context.getString(R.string.qq_id),
            context
        )
        Tencent.setIsPermissionGranted(true)
        mTencent.login(context, "get_user_info", listener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes used by the QQ SDK
        if (requestCode == 10102 || requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
        }
    }

    class QqLoginListener(
        private val callback: LoginCallback
    ) : IUiListener {

        override fun onComplete(arg0: Any?) {
            LogUtils.d(arg0)

            if (arg0 == null) {
                callback.onResult(null)
                return
            }

            (arg0 as JSONObject).run {
                if (length() == 0) {
                    callback.onResult(null)
                } else {
                    val token = getString("access_token")
                    val expire = this.getString("expires_in")
                    val openId = this.getString("openid")

                    callback.onResult(LoginResponse("QQ", openId, token))
                }
            }
        }

        override fun onWarning(arg0: Int) {
        }

        override fun onError(e: UiError) {
            callback.onError(e.errorDetail)
        }

        override fun onCancel() {
            callback.onResult(null)
        }
    }
}
