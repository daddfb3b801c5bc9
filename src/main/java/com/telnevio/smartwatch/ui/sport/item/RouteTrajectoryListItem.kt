/*
 * Binds one MapFileItem into the item_route_trajectory row: its name, its length in km from
 * distance, and a click on the more icon that is passed on to mOnEventListener.
 */
package com.telnevio.smartwatch.ui.sport.item

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.model.MapFileItem

/** One route in a list: its name and length; a tap goes to itemClick, "more" to mOnEventListener. */
class RouteTrajectoryListItem : DslAdapterItem() {
    var mMapFileItem: MapFileItem? = null
    var mOnEventListener: (() -> Unit)? = null

    init {
        itemLayoutId = R.layout.item_route_trajectory
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Without a MapFileItem nothing is set, and the more icon gets no click.
        val item = mMapFileItem ?: return
        itemHolder.setText(R.id.tv_name, item.name)
        itemHolder.setText(R.id.tv_distance, itemHolder.itemView.context.getString(R.string.route_distance_km, item.distance))
        // A null mOnEventListener makes the tap do nothing.
        itemHolder.click(R.id.iv_more) { mOnEventListener?.invoke() }
    }
}
