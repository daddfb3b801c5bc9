package com.telnevio.smartv3.ui.sport.course

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.AppStartSportActivity

/**
 * A page of the sport tab for one sport mode: its picture and a start button. Starting opens the
 * phone's own recording of that sport; a subclass may hand the start to the watch instead.
 */
abstract class BaseGpsSportV2Fragment : BaseFragment() {
    var mSportMode = 0

    val root_view: View by lazy { mView.findViewById(R.id.root_view) }
    val ivBg: ImageView by lazy { mView.findViewById(R.id.iv_bg) }

    override fun initView() {
        mView.findViewById<View>(R.id.btn_start).setOnClickListener { startSport() }
        mView.findViewById<TextView>(R.id.tv_gps_state).setText(gpsStateText())
    }

    open fun gpsStateText(): Int = R.string.get_your_location

    open fun startSport() {
        startActivity(Intent(mActivity, AppStartSportActivity::class.java).putExtra("mArg1", mSportMode))
    }

    /** Tells that the sport now runs on the watch, which records it and sends it when it ends. */
    fun showDeviceSportStartedPopup() {
        ToastUtils.showLong(R.string.sport_started_on_watch)
    }
}
