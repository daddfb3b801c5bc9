/*
 * Adapts a parsed-request listener to a ResultCallback. A parsed response passes straight through,
 * and an error is handed on as its toString text.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser

class AppUserUpdateParsedListener(private val callback: ResultCallback<Response<AppUser>>):ParsedRequestListener<Response<AppUser>>{
    override fun onResponse(response: Response<AppUser>) {
        callback.handleResponse(response)
    }

    override fun onError(anError: ANError?) {
        // If the error is null, Kotlin's toString gives the string "null" instead of throwing.
        callback.handleError(anError.toString())
    }
}
