package com.telnevio.smartv3.ui.device.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppEventPoster
import com.android.mltcode.paycertificationapi.DownloadDirType
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.Subscribe
import com.android.mltcode.paycertificationapi.dir
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseFragment
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.APP_STORE_CURRENT_CATEGORY
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemList
import com.telnevio.smartv3.model.AppStoreItemType
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAppOp
import java.io.File

/**
 * The app store's page of every app of the catalog and the watch, by category. An app to install or renew is downloaded,
 * announced to the watch (APP_OP CREATE) and sent as a file transfer, whose progress AppStoreActivity hands to syncProgress
 * while isSync; the watch's APP_OP done ends it. An installed app is deleted from the watch (APP_OP DELETE).
 */
open class AllAppStoreFragment : BaseFragment() {
    /** How many apps the watch reported. */
    var mHaveAppNumber = 0

    /** Whether an app's file is going to the watch: its progress is shown. */
    var isSync = false

    /** Whether an install is waiting for the watch's APP_OP done. */
    var isNeedToDownloadFile = false

    /** The rows shown: each app with the title of its category. */
    val mRows = mutableListOf<Pair<String, AppStoreDataItem>>()

    private var mAdapter: CommonAdapter<Pair<String, AppStoreDataItem>>? = null
    private var mProgressPop: ProgressPopup? = null
    private var mInstalling: AppStoreDataItem? = null

    override fun layoutId() = R.layout.fragment_app_store

    override fun initEvent() = true

    /** Whether this page shows [item]. */
    open fun shows(item: AppStoreDataItem) = true

    override fun initView() {
        val list = mView.findViewById<RecyclerView>(R.id.rv)
        list.layoutManager = LinearLayoutManager(mContext)
        mAdapter = object : CommonAdapter<Pair<String, AppStoreDataItem>>(mContext, R.layout.item_app_store, mRows) {
            override fun convert(holder: ViewHolder, t: Pair<String, AppStoreDataItem>, position: Int) {
                val (title, item) = t
                holder.setText(R.id.tv_app_category, title)
                holder.setVisible(R.id.tv_app_category, position == 0 || mRows[position - 1].first != title)
                holder.setText(R.id.tv_app_name, item.bleAppInfo.mName.ifEmpty { item.bleAppInfo.mPackage })
                holder.setText(R.id.tv_app_size, "${item.bleAppInfo.mSize / 1024}KB")
                holder.getView<TextView>(R.id.tv_app_action).setText(actionText(item.itemType))
                holder.setOnClickListener(R.id.tv_app_action) { onAction(item) }
            }
        }
        list.adapter = mAdapter
        showNumber()
    }

    private fun actionText(type: Int) = when (type) {
        AppStoreItemType.INSTALLED.type -> R.string.delete
        AppStoreItemType.RENEW.type -> R.string.app_store_renew
        AppStoreItemType.NOT_RENEW.type -> R.string.app_store_not_renew
        else -> R.string.app_store_install
    }

    /** Shows the categories' apps that this page shows. */
    fun upData(list: List<AppStoreItemList>) {
        mRows.clear()
        list.forEach { category -> category.list.filter(::shows).forEach { mRows += category.title to it } }
        mAdapter?.notifyDataSetChanged()
        showNumber()
    }

    private fun showNumber() {
        view?.findViewById<TextView>(R.id.tv_app_number)?.text = getString(R.string.app_store_have_number, mHaveAppNumber)
    }

    private fun onAction(item: AppStoreDataItem) {
        when (item.itemType) {
            AppStoreItemType.INSTALLED.type ->
                BleConnector.sendObject(BleKey.APP_OP, BleKeyFlag.DELETE, BleAppOp(item.bleAppInfo.mPackage))
            AppStoreItemType.NOT_RENEW.type -> ToastUtils.showLong(R.string.app_store_not_renew)
            else -> install(item)
        }
    }

    private fun install(item: AppStoreDataItem) {
        val url = item.appBinOnlinePath
        if (url.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.no_exit_file_doload)
            return
        }
        mInstalling = item
        isNeedToDownloadFile = true
        syncData()
        val name = item.bleAppInfo.mPackage.replace(Regex("[^A-Za-z0-9._-]"), "_")
        NetWorkUtils.download(url, DownloadDirType.DOWNLOAD.dir.absolutePath, name, object : HttpProgressCallback<String>() {
            override fun handleProgress(progress: Int) {}

            override fun handleResponse(response: String?) {
                val bytes = File(DownloadDirType.DOWNLOAD.dir, name).readBytes()
                isSync = true
                BleConnector.sendObject(BleKey.APP_OP, BleKeyFlag.CREATE, item.bleAppInfo.copy(mSize = bytes.size))
                if (!BleConnector.sendStream(BleKey.FILE_TRANSFER, bytes)) syncProgress(0f, 0f)
            }

            override fun handleError(error: String) = syncProgress(0f, 0f)
        })
    }

    private fun syncData() {
        if (mProgressPop != null) return
        mProgressPop = ProgressPopup(mActivity).apply {
            setTitleResId(R.string.app_store_install_title)
            setProgress(0)
            setCancelable(false)
            showAtContent()
        }
        BleInitializer.setSyncing(true)
    }

    /**
     * Shows [loadSize] of [totalSize]; equal ends the install: the popup closes, and 0 of 0 (failed) has the store read the
     * watch's apps again, while a whole file shows its app installed.
     */
    fun syncProgress(loadSize: Float, totalSize: Float) {
        mProgressPop?.setProgress((loadSize / totalSize * 100).toInt())
        if (loadSize != totalSize) return
        mProgressPop?.dismiss()
        mProgressPop = null
        BleInitializer.setSyncing(false)
        isSync = false
        if (totalSize == 0f) {
            isNeedToDownloadFile = false
            mInstalling = null
            AppEventPoster.postEvent("add_app_store_error")
            return
        }
        if (!isNeedToDownloadFile) mInstalling?.let { onAppDone(it.bleAppInfo.mPackage) }
        AppEventPoster.postEvent("add_app_store_success")
    }

    /** The watch has the app [packageName]: its rows show it installed. */
    @Subscribe(tag = APP_STORE_CURRENT_CATEGORY)
    fun onAppDone(packageName: String) {
        mRows.filter { it.second.bleAppInfo.mPackage == packageName }.forEach {
            it.second.itemType = AppStoreItemType.INSTALLED.type
            it.second.bleAppInfo.mHide = 0
        }
        if (mInstalling?.bleAppInfo?.mPackage == packageName) mInstalling = null
        mAdapter?.notifyDataSetChanged()
    }
}
