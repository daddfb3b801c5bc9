/*
 * Registers a BleHandleCallback in init and removes it in onDestroy. The save button parses the
 * entry and sends it with UPDATE, and the watch's reply drives the rest. mGoal carries the sent
 * value from the click to the reply, where it is cached, announced and the screen closed.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.EventPoster
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback

/**
 * The daily step goal: the number typed is sent to the watch; once the watch takes it, it is kept
 * as the watch's goal and the cards showing it are told ("goal_change").
 */
class GoalSettingActivity : BaseActivity() {
    private val etStepGoal by lazy { findViewById<EditText>(R.id.et_step_goal) }
    private var mGoal = 0

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, b: Boolean) {
            // Replies for other keys, and failed replies, are ignored, which leaves the screen
            // open so the user can try again.
            if (bleKey != BleKey.STEP_GOAL || !b) return
            BleCache.putInt(BleKey.STEP_GOAL, mGoal)
            EventPoster.postEvent("goal_change")
            finish()
        }
    }

    override fun layoutId(): Int = R.layout.activity_goal_setting

    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.me_goal)
        findViewById<View>(R.id.abh_title_left).setOnClickListener { finish() }
        // Shows the cached goal, or 10000 when none is cached.
        etStepGoal.setText(BleCache.getInt(BleKey.STEP_GOAL, 10000).toString())
        findViewById<View>(R.id.btn_save).setOnClickListener {
            // Empty or non-numeric text returns early and nothing is sent; for example, "8000"
            // sends 8000.
            mGoal = etStepGoal.text.toString().toIntOrNull() ?: return@setOnClickListener
            BleConnector.sendInt32(BleKey.STEP_GOAL, BleKeyFlag.UPDATE, mGoal)
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
