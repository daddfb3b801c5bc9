package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.AppUserInfo
import com.telnevio.smartv3.network.AppUserUpdate
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The main screen's sync of the signed-in user with the server: a profile whose upload failed at
 * sign-in (IS_LOGIN_USERINFO_ERROR) is sent again, then the server's third-party sign-in and phone
 * are taken. Without a signed-in user nothing is sent.
 */
fun BaseMain2Activity.syncUserInfo() {
    val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: return
    if (user.identity.isEmpty()) return
    if (SpStore.userSp.getBoolean(PreferenceKeys.IS_LOGIN_USERINFO_ERROR, false)) uploadUserInfo(user)
    updateUserInfo(true, user)
}

/** Sends the user's profile; the answer is kept as the user. */
fun BaseMain2Activity.uploadUserInfo(user: AppUser) {
    val params = mapOf(
        AppUserUpdate.IDENTITY to user.identity,
        AppUserUpdate.NICK_NAME to user.nickname,
        AppUserUpdate.GENDER to user.gender.toString(),
        AppUserUpdate.BIRTHDAY to user.birthday,
        AppUserUpdate.HEIGHT to user.height.toString(),
        AppUserUpdate.WEIGHT to user.weight.toString(),
    )
    postUser(AppUserUpdate.URL, params, AppUserUpdateParsedListener(AppUserUpdateResponseCallback(this, AppUserUpdateCallback(), null)))
}

/** Asks the server for the user; with [checkOnly] only their third-party sign-in and phone are taken. */
fun BaseMain2Activity.updateUserInfo(checkOnly: Boolean, localUser: AppUser) {
    val callback = UpdateUserInfoCallback(checkOnly, this, localUser)
    postUser(AppUserInfo.URL, mapOf(AppUserInfo.IDENTITY to localUser.identity), UpdateUserInfoParsedListener(UpdateUserInfoResponseCallback(this, callback, null)))
}

private fun postUser(path: String, params: Map<String, String>, listener: ParsedRequestListener<Response<AppUser>>) {
    val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, path) + path
    NetWorkUtils.printParam(url, params)
    AndroidNetworking.post(url).addBodyParameter(params).setTag(url).setPriority(Priority.HIGH).build()
        .getAsParsed(object : TypeToken<Response<AppUser>>() {}, listener)
}
