package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** The offline map download screen; OfflineMapsActivity opens it only once the offline map licence check passes. */
class DownLoadMapsActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_download_maps

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.offline_maps)
    }

    fun onTitleLeftClick(view: View) = finish()
}
