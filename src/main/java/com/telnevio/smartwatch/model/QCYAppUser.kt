package com.telnevio.smartwatch.model

import com.google.gson.Gson
import com.telnevio.smartwatch.utils.MyPreference

/** The signed-in user as stored in [MyPreference.user] under this class's name; [unit] 0 metric, 1 imperial. */
data class QCYAppUser(
    var userId: String = "",
    var userName: String = "",
    var realName: String = "",
    var avatar: String = "",
    var unit: Int = 0,
) {
    companion object {
        @JvmStatic
        fun getQcyUser(): QCYAppUser = runCatching {
            Gson().fromJson(MyPreference.user.getString(QCYAppUser::class.java.name), QCYAppUser::class.java)
        }.getOrNull() ?: QCYAppUser()
    }
}
