package com.telnevio.smartv3.ui.status

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector

/**
 * The status tab: its cards (showCard) in the list rv; pulling the list down (srf) asks the watch
 * for its new data and shows the cards again.
 */
abstract class MainStatusFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    /** The cards shown, as showCard builds them. */
    val showList = ArrayList<DslAdapterItem?>()

    /** The ad banner once taken; ads show nothing here, so there is none. */
    var bannerItem: DslAdapterItem? = null

    open val adBannerItem: DslAdapterItem?
        get() = null

    /** The order of the health cards, as the user set it (STATUS_CARD_ORDER). */
    val cardOrder: String
        get() = SpStore.userSp.getString(PreferenceKeys.STATUS_CARD_ORDER, DEFAULT_CARD_ORDER)

    abstract fun showCard(): ArrayList<DslAdapterItem?>

    @CallSuper
    override fun initView() {
        recyclerView = mView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        mView.findViewById<SwipeRefreshLayout>(R.id.srf)?.let { srf ->
            srf.setOnRefreshListener {
                if (BleConnector.isAvailable()) BleConnector.syncData()
                renderCards()
                srf.isRefreshing = false
            }
        }
        renderCards()
    }

    fun renderCards() {
        dslAdapter.clearAllItems()
        dslAdapter.render {
            showCard().filterNotNull().forEach { dslItem(it) }
        }
    }

    companion object {
        const val DEFAULT_CARD_ORDER =
            "heart_rate,blood_pressure,blood_glucose2,temperature,sleep,hrv,ecg,blood_oxygen,weight,pressure,blood_glucose"
    }
}
