package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/**
 * The game store, opened after the game calibration and by GameStoreManager.openGameStore (the
 * device tab's game store row, the WeChat verification's title button). It shows its title alone; it lists no games.
 */
class GameStoreActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.device_title_bar

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.game_calibration_to_store)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }
}
