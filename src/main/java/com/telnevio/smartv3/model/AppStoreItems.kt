package com.telnevio.smartv3.model

import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.ResultCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.AppStoreFileListSearch
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleAppInfo

/** Where an app of the store stands against the watch: to install, installed, newer in the store, or newer than the watch takes. */
enum class AppStoreItemType(val type: Int) {
    INSTALL(0),
    INSTALLED(1),
    RENEW(2),
    NOT_RENEW(3),
}

/** An app row of the store: the watch's info of it (or one made from the catalog), icon, preview, package URL, new flag and its [AppStoreItemType]. */
data class AppStoreDataItem(
    var id: Int = 0,
    var bleAppInfo: BleAppInfo = BleAppInfo(),
    var icon: Int = 0,
    var appPreImg: String? = null,
    var appBinOnlinePath: String? = null,
    var appNewFlag: Boolean = false,
    var itemType: Int = AppStoreItemType.INSTALL.type,
)

/** A category of the store (tools, games) and its apps. */
data class AppStoreItemList(var title: String = "", var list: MutableList<AppStoreDataItem> = mutableListOf())

/** A module of the server's app catalog: its apps. */
data class AppStoreFile(var appx: List<AppFileDetail>? = null)

object AppStoreFileManager {
    /** The catalog of module [appModuleId] for the bound watch, from the server; null when it could not be had. */
    fun getAppStoreFileList(appModuleId: String, callback: (List<AppStoreFile>?) -> Unit) {
        val params = mapOf(AppStoreFileListSearch.BLE_NAME to BleCache.mBleName, AppStoreFileListSearch.APP_MODULE_ID to appModuleId)
        NetWorkUtils.post(AppStoreFileListSearch.URL, params, object : ResultCallback<List<AppStoreFile>> {
            override fun handleResponse(response: List<AppStoreFile>?) = callback(response)

            override fun handleError(error: String) = callback(null)
        })
    }
}

/** The tag under which the app store hears that the watch took an app. */
const val APP_STORE_CURRENT_CATEGORY = "app_store_current_category"

/** The icon of a watch app the catalog does not describe. */
fun getAppStoreIcon(packageName: String): Int = R.drawable.ic_app_store_app

/** The watch reports the app [packageName] done: the store's pages show it installed. */
fun changAppStoreCurrentCategory(packageName: String) = EventBus.postEvent(APP_STORE_CURRENT_CATEGORY, packageName)
