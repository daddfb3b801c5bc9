/*
 * Reconciles the server's user record with the cached one. In check-only mode it stores
 * third-party login data when projectId is 2, may prompt a WeChat re-login, and copies a non-empty
 * phone into the stored user, changing nothing else. Otherwise it checks the cache: if height or
 * weight is 0, the server record is saved and parsed by the activity. If both are set, the
 * server's empty fields are filled from the cache, the record is saved, and the personal
 * information screen opens.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser

class UpdateUserInfoCallback(private val checkOnly: Boolean, private val activity: BaseMain2Activity,private val localUser:AppUser): ResultCallback<AppUser> {
    override fun handleResponse(responseData: AppUser?) {
        // If parsing gives null, a default AppUser is used in its place.
        val localCache = Gson().fromJson(SpStore.objectEditorSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        if (checkOnly) {
            if (responseData?.thirdPlatform?.projectId == 2){
                SpStore.defaultSp.put("OID_OPENID_DATA",responseData.thirdPlatform?.openId)
                SpStore.defaultSp.put("OID_WE_CHAT_IS_REPLACED",responseData.thirdPlatform?.replaced ?: 0)
                // The prompt needs an empty, non-null unionId and a platform of exactly "We Chat".
                // A null unionId does not trigger it.
                if (responseData.thirdPlatform?.unionId?.isEmpty() == true && responseData.thirdPlatform?.platform.equals("We Chat")) {
                    activity.showWeChatOutLoginPopup()
                }
            }
            responseData?.phone?.let{ phone->
                if (phone.isEmpty()) {
                    return
                }
                // If the stored user is missing or cannot be parsed, the phone is dropped without
                // being saved.
                val user = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
                user?.apply {
                    this.phone = phone
                    SpStore.userSp.put(AppUser::class.java.name,Gson().toJson(user))
                }
                return
            }
            // Check-only mode always returns here, so it never reaches the saves below.
            return
        }
        // 必填字段
        if (localCache.height == 0f || localCache.weight == 0f) {
            responseData?.unit = localUser.unit
            SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(responseData))
            activity.parseUserInfo(responseData)
        } else {
            ToastUtils.showLong(R.string.check_personal_data)
            // 以上传过来的数据为主
            responseData?.apply {
                // For example, an empty server nickname with a cached "A" is saved as "A". A
                // non-empty server value always wins.
                if (this.nickname.isEmpty() && localCache.nickname.isNotEmpty()) {
                    this.nickname = localCache.nickname
                }
                if (responseData.birthday.isEmpty() && localCache.birthday.isNotEmpty()) {
                    this.birthday = localCache.birthday
                }
                if (responseData.height == 0f && localCache.height != 0f) {
                    this.height = localCache.height
                }
                if (responseData.weight == 0f && localCache.weight != 0f) {
                    this.weight = localCache.weight
                }
            }
            // In both branches the unit comes from localUser, never from the server.
            responseData?.unit = localUser.unit
            SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(responseData))
            activity.toPersonalInformationActivity()
        }
    }

    override fun handleError(errorData: String) {
    }
}
