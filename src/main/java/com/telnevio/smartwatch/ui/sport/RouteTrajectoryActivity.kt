package com.telnevio.smartwatch.ui.sport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.Subscribe
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.base.io.MyFile
import com.telnevio.smartv3.R
import com.telnevio.smartwatch.initializer.gpxDir
import com.telnevio.smartwatch.model.MapFileItem
import com.telnevio.smartwatch.model.QCYAppUser
import com.telnevio.smartwatch.pop.MessageListV2Popup
import com.telnevio.smartwatch.utils.deleteLocalRouteItem
import com.telnevio.smartwatch.utils.getLocalRouteItem
import com.telnevio.smartwatch.utils.saveGpxRoute
import java.io.File

/**
 * The signed-in user's routes (mList). mArg1 is the view type: 0xff shows a route's details on a tap,
 * another value picks the route for the caller. A GPX file picked on the phone (request 1) or made
 * from a sport record (request 3, its path in "path") is kept as a new route. mDeviceMapList holds
 * the routes the watch reported. Each change posts TRAJECTORY_LIST_CHANG, on which the list shows again.
 */
open class RouteTrajectoryActivity : BaseDSLRecyclerActivity() {
    val mList = mutableListOf<MapFileItem>()
    val mDeviceMapList = mutableListOf<MapFileItem>()
    var mViewType = 0xff
    var lastItem: MapFileItem? = null
    private var itemPopup: MessageListV2Popup? = null

    override fun layoutId(): Int = R.layout.activity_route_trajectory

    override fun recyclerViewId(): Int = R.id.rv

    override fun refreshLayoutId(): Int = 0

    override fun initEvent(): Boolean = true

    override fun init(savedInstanceState: Bundle?) {
        if (mArg1 != -1) mViewType = mArg1
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.route_title)
    }

    /** Reads the user's routes again. */
    override fun onInitBaseLayoutAfter() {
        mList.clear()
        mList.addAll(getLocalRouteItem(QCYAppUser.getQcyUser().userId))
    }

    fun onTitleLeftClick(view: View) = finish()

    /** The actions on one route: deleting it. */
    fun showItemListPopup(item: MapFileItem) {
        itemPopup = MessageListV2Popup(this, list = listOf(getString(R.string.abh_mark_delete))).also {
            it.setItemClickListener(object : MessageListV2Popup.OnItemClickListener {
                override fun onItemClick(position: Int, text: String) {
                    deleteLocalRouteItem(QCYAppUser.getQcyUser().userId, item)
                    onRoutesChanged()
                }
            })
            it.showAlignBottomContentView()
        }
    }

    private fun onRoutesChanged() {
        EventBus.postEvent("TRAJECTORY_LIST_CHANG")
    }

    /** A route added or deleted here or on another screen (the map, the watch's routes): shows the list again. */
    @Subscribe(tag = "TRAJECTORY_LIST_CHANG")
    fun onTrajectoryListChanged(@Suppress("UNUSED_PARAMETER") data: Any) = onInitBaseLayoutAfter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        val file = when (requestCode) {
            1 -> data.data?.let { uri ->
                val name = uri.lastPathSegment.orEmpty().substringAfterLast('/').ifEmpty { "route.gpx" }
                val target = File(MyFile.gpxDir.apply { mkdirs() }, name)
                contentResolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
                target
            }
            3 -> data.getStringExtra("path")?.let { File(it) }
            else -> null
        } ?: return
        if (saveGpxRoute(file) != null) onRoutesChanged()
    }

    override fun onDestroy() {
        itemPopup?.dismiss()
        super.onDestroy()
    }
}
