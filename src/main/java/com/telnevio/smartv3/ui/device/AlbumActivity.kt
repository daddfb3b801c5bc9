/*
 * Shows the camera's saved pictures in a grid. It lists the album folder that SavePictureTask
 * writes to and sorts the files by name, descending.
 */
package com.telnevio.smartv3.ui.device

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R
import java.io.File

/** The pictures the camera screen took, newest first. */
class AlbumActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_album

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.album)
        // listFiles() gives null when the folder is missing or unreadable; orEmpty turns that into
        // an empty list, so the grid shows its empty view.
        val pictures = SavePictureTask.albumDir(this).listFiles().orEmpty().sortedByDescending { it.name }
        val grid = findViewById<GridView>(R.id.grid_view)
        grid.emptyView = findViewById(R.id.empty)
        grid.adapter = object : ArrayAdapter<File>(this, 0, pictures) {
            // Reuses convertView when it is already an ImageView; otherwise builds a cell 120 dp
            // high, filling its column, and cropped to fill.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                ((convertView as? ImageView) ?: ImageView(context).apply {
                    layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(120f))
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }).apply { setImageBitmap(BitmapFactory.decodeFile(getItem(position)!!.path)) }
        }
    }

    fun onTitleLeftClick(view: View) = finish()
}
