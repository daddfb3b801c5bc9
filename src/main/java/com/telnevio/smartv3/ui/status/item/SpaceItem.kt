/*
 * Blank spacer row in a list: bindView finds the view, then initView resizes it from height, so
 * bindView must run before initView.
 */
package com.telnevio.smartv3.ui.status.item

import android.view.View
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

class SpaceItem : BaseDslItem() {
    private lateinit var view: View

    /**
     * Height in dp, not pixels; initView converts it through dp2px and truncates the result to
     * Int.
     */
    var height = 20

    private fun dp2px(dp: Int): Float {
        val f = SizeUtils.dp2px(dp.toFloat()).toFloat()
        return f
    }

    override fun bindView(itemHolder: DslViewHolder) {
        view = itemHolder.v(R.id.view)!!
    }

    override fun initView() {
        val params = view.layoutParams
        params.height = dp2px(height).toInt()
        view.layoutParams = params
    }

    override fun layoutId(): Int {
        return R.layout.alta_space_item
    }
}
