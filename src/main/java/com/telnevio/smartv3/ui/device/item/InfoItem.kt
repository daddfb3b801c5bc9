package com.telnevio.smartv3.ui.device.item

import android.view.View
import android.widget.TextView
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * The card at the top of the device tab: the bound watch's name and battery, or an invitation to add one
 * when none is bound. Taps on its buttons go to the OnClickListener given.
 */
open class InfoItem : BaseDeviceItem() {

    interface OnClickListener {
        fun onClick(v: View)
    }

    var mOnClickListener: OnClickListener? = null

    private var viewPaired: View? = null
    private var viewUnpaired: View? = null
    private var tvName: TextView? = null
    private var tvPower: TextView? = null

    fun setOnClickListener(listener: OnClickListener?) {
        mOnClickListener = listener
    }

    override fun layoutId(): Int = R.layout.v2_device_item_info

    override fun bindView(itemHolder: DslViewHolder) {
        super.bindView(itemHolder)
        viewPaired = itemHolder.view(R.id.view_paired)
        viewUnpaired = itemHolder.view(R.id.view_unpaired)
        tvName = itemHolder.tv(R.id.tv_name)
        tvPower = itemHolder.tv(R.id.tv_power)
    }

    override fun initView() {
        val bound = BleConnector.isBound()
        viewPaired?.visibility = if (bound) View.VISIBLE else View.GONE
        viewUnpaired?.visibility = if (bound) View.GONE else View.VISIBLE
        if (bound) {
            tvName?.text = BleCache.mBleCustomName ?: BleCache.mBleName
            tvPower?.text = "${BleCache.getInt(BleKey.POWER)}%"
        }
    }
}
