package com.telnevio.smartv3.ui.device

import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** A game's detail page (the game in mArg2); no games run here, so it shows the title bar alone. */
class GameDetailActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.device_title_bar

    fun onTitleLeftClick(view: View) = finish()
}
