/*
 * Saves the user returned by an update as JSON in the user store and clears the user-info error
 * flag. An error is only logged, and the stored user is left unchanged.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.AppUser

class AppUserUpdateCallback : ResultCallback<AppUser> {
    override fun handleResponse(responseData: AppUser?) {
        BleLogger.debug("appUserUpdate handleResponse----------------------------")
        // 保存用户信息
        SpStore.userSp.put("IS_LOGIN_USERINFO_ERROR",false)
        // The key is the class's qualified name, which is the same key UpdateUserInfoCallback
        // reads the stored user from.
        SpStore.userSp.put(AppUser::class.java.name,Gson().toJson(responseData))
    }

    override fun handleError(errorData: String) {
        BleLogger.debug("appUserUpdate handleError----------------------------")
    }
}
