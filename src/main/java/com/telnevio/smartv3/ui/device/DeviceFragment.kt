package com.telnevio.smartv3.ui.device

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.brinomex.androidbase.base.BaseFragment
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache

/**
 * The device tab: the rows for the bound watch in the list rv. Each kind of device has its own
 * list; the M100 prototype takes isM100Items, every other device getItems.
 */
abstract class DeviceFragment : BaseFragment() {
    lateinit var recyclerView: RecyclerView

    val dslAdapter = DslAdapter()

    abstract fun getItems(): MutableList<DslAdapterItem>

    abstract fun getBCItems(): MutableList<DslAdapterItem>

    abstract fun getRingItems(): MutableList<DslAdapterItem>

    abstract fun getScreenlessBraceletItems(): MutableList<DslAdapterItem>

    abstract fun isM100Items(): MutableList<DslAdapterItem>

    /** The rows of the bound device's kind. */
    open fun currentItems(): MutableList<DslAdapterItem> = if (BleCache.mPrototype == "M100") isM100Items() else getItems()

    @CallSuper
    override fun initView() {
        recyclerView = mView.findViewById(R.id.rv)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = dslAdapter
        renderItems()
    }

    fun renderItems() {
        dslAdapter.clearAllItems()
        dslAdapter.render { currentItems().forEach { dslItem(it) } }
    }
}
