/*
 * Settings screen whose checkbox mirrors the boolean SUPPORT_NETWORK_CHAT flag in
 * SpStore.developerSp (false when unset), saving each toggle immediately.
 */
package com.telnevio.smartv3.ui.ai

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

class SearchOnlineActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_search_online

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.chat_settings)

        val checkSearchOnline = findViewById<AppCompatCheckBox>(R.id.check_search_online)
        // The stored value is applied before the listener is attached, so loading it does not
        // write it back.
        checkSearchOnline.isChecked = SpStore.developerSp.getBoolean("SUPPORT_NETWORK_CHAT", false)
        checkSearchOnline.setOnCheckedChangeListener { _, isChecked ->
            SpStore.developerSp.put("SUPPORT_NETWORK_CHAT", isChecked)
        }
    }

    fun onItemClick(view: View) {
    }

    fun onTitleLeftClick(view: View) {
        // No save is needed on exit; each toggle was already stored.
        finish()
    }
}
