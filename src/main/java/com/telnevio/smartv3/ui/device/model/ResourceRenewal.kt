/*
 * Loads the renewable files for the bound watch's name from the server and publishes them in
 * renewalLiveData; the same level number picks the layout, the title and which part of the list is
 * shown. Files are grouped by appGroupId in the order the groups first appear, so the index of an
 * entry in the level -1 list is the level that opens its group. A renewed file is downloaded under
 * a cleaned-up name, then streamed to the watch.
 */
package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.dir
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppFileDetail
import com.telnevio.smartv3.network.AppStoreFileListSearch
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import java.io.File

/**
 * The resource renewal screens' data: the server's catalog of files for the bound watch. Level -1
 * lists its groups (the first file of each); level n lists the files of the n-th group. A renewed
 * file is downloaded, then streamed to the watch as a file transfer.
 */
class ResourceRenewal : ViewModel() {
    val renewalLiveData = MutableLiveData<List<AppFileDetail>>()

    fun getLayoutId(resourceId: Int): Int =
        if (resourceId == -1) R.layout.item_resource_group else R.layout.item_resource_file

    fun getTitleString(resourceId: Int): Int =
        if (resourceId == -1) R.string.resource_renewal else R.string.resource_renewal_files

    fun getData(resourceId: Int) {
        NetWorkUtils.post(AppStoreFileListSearch.URL, mapOf(AppStoreFileListSearch.BLE_NAME to BleCache.mBleName),
            object : ResultCallback<List<AppFileDetail>> {
                override fun handleResponse(response: List<AppFileDetail>?) {
                    // groupBy keeps first-seen order: group ids 7, 3, 7 for files a, b, c give
                    // [[a, c], [b]], so level -1 shows [a, b] and level 0 shows [a, c].
                    val groups = response.orEmpty().groupBy { it.appGroupId }.values.toList()
                    renewalLiveData.value =
                        if (resourceId == -1) groups.map { it.first() } else groups.getOrNull(resourceId).orEmpty()
                }

                override fun handleError(error: String) {
                    BleLogger.debug("ResourceRenewal getData -> $error")
                    // An error publishes an empty list rather than leaving the old one.
                    renewalLiveData.value = emptyList()
                }
            })
    }

    fun downloadFile(resourceId: Int, detail: AppFileDetail) {
        // Characters other than letters, digits, dot, underscore and hyphen become underscores:
        // group 5 and "My Font" give "5_My_Font".
        val name = "${detail.appGroupId}_${detail.appName}".replace(Regex("[^A-Za-z0-9._-]"), "_")
        // A file without a package URL is not downloaded.
        NetWorkUtils.download(detail.appPack ?: return, DownloadDirType.DOWNLOAD.dir.absolutePath, name,
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {}

                override fun handleResponse(response: String?) {
                    // The stream starts only after the whole file has been saved.
                    BleConnector.sendStream(BleKey.FILE_TRANSFER, File(DownloadDirType.DOWNLOAD.dir, name))
                }

                override fun handleError(error: String) {
                    // A failed download is only logged.
                    BleLogger.debug("ResourceRenewal downloadFile $resourceId -> $error")
                }
            })
    }
}
