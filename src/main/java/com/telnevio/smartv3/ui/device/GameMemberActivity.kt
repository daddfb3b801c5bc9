package com.telnevio.smartv3.ui.device

import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** The game membership page; no game store runs here, so it shows the title bar alone. */
class GameMemberActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.device_title_bar

    fun onTitleLeftClick(view: View) = finish()
}
