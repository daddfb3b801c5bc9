package com.android.mltcode.paycertificationapi

import com.telnevio.androidthirdpartylogin.model.LoginResponse

/** The end of a third-party sign-in: a response, null when cancelled or empty, or an error. */
interface LoginCallback {
    fun onResult(response: LoginResponse?)

    fun onError(msg: String?)
}
