/*
 * Shows the sport modes returned by SportModeChecker as a grid of icon-and-name cells, plus a
 * "more" view that opens SportListActivity. Tapping a cell starts AppStartSportActivity for that
 * mode. bindView must run first: it caches the context and views and sets the grid layout.
 * initView then fills the grid, and the SPORT_MODE_TOP_LIST_CHANGE subscription reruns initView so
 * the grid follows list changes.
 */
package com.telnevio.smartv3.ui.sport.item

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SportModeChecker
import com.android.mltcode.paycertificationapi.Subscribe
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.model.getWorkoutName
import com.telnevio.smartv3.ui.sport.AppStartSportActivity
import com.telnevio.smartv3.ui.sport.SportListActivity
import com.telnevio.smartv3.util.formatWorkoutName

class StartSportListItem : BaseDslItem() {
    /**
     * Number of grid columns, read only when bindView builds the GridLayoutManager, so a change
     * takes effect on the next bind.
     */
    var spanCount = 4

    var maxSize = 8

    private lateinit var mContext: Context
    private var mRecyclerView: RecyclerView? = null
    private var mMoreList: View? = null
    override val initEvent: Boolean = true

    /**
     * Depends on initView running after this, because initView reads the lateinit mContext and
     * would throw if it were still unset.
     */
    override fun bindView(itemHolder: DslViewHolder) {
        mContext = itemHolder.context
        mRecyclerView = itemHolder.v(R.id.start_recyclerview)
        mRecyclerView?.layoutManager = GridLayoutManager(itemHolder.context, spanCount)
        mMoreList = itemHolder.v(R.id.sport_item_start_list_more)
    }

    /**
     * Each call builds a fresh adapter from the current mode list instead of updating the old one,
     * so a refresh simply replaces all cells.
     */
    override fun initView() {
        val list = SportModeChecker.getSportModes()
        mMoreList?.setOnClickListener {
            val intent = Intent(mContext, SportListActivity::class.java)
            mContext.startActivity(intent)
        }
        mRecyclerView?.adapter = object : CommonAdapter<Int>(mContext, R.layout.sport_start_list_item, list) {
            override fun convert(itemHolder: ViewHolder, i: Int, position: Int) {
                // A throwaway SportRecordData with only mMode set serves as the lookup key for the
                // localized name and, on the next line, the icon.
                itemHolder.setText(R.id.start_list_tv_name, getWorkoutName(mContext, SportRecordData().also { it.mMode = i }).formatWorkoutName())
                itemHolder.setImageResource(R.id.start_list_icon_im, getWorkoutImage(mContext, SportRecordData().also { it.mMode = i }))
                // The icon background depends only on the mode: orange when SportModeChecker flags
                // it, green otherwise.
                if (SportModeChecker.isOrangeMode(i)) {
                    itemHolder.getView(R.id.start_list_icon_im)
                        .setBackgroundResource(R.drawable.shape_sport_oval_orange_bg)
                } else {
                    itemHolder.getView(R.id.start_list_icon_im)
                        .setBackgroundResource(R.drawable.shape_sport_oval_green_bg)
                }
                itemHolder.itemView.setOnClickListener {
                    val intent = Intent(mContext, AppStartSportActivity::class.java)
                    // The receiving activity reads the mode from the "mArg1" extra, so this key
                    // must match there.
                    intent.putExtra("mArg1", i)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.sport_item_start
    }

    /**
     * Any event on this tag triggers a full rebuild; the payload is ignored.
     */
    @Subscribe(tag = "SPORT_MODE_TOP_LIST_CHANGE")
    fun onListDataChange(data: Any) {
        initView()
    }
}
