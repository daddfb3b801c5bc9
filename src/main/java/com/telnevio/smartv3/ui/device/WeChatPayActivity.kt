/*
 * Shows whether WeChat payment is activated and lets the user start activation. init registers a
 * listener on WeChatPayManager and calls checkAndActivate, and initView draws the current state
 * and wires the button. Every state change goes through updateUiState, which shows or hides a
 * shared LoadingPopup and sets the button's text and enabled state. The button click also shows
 * the popup and hides it itself on failure. While the popup is visible, back presses are ignored,
 * and onDestroy removes the listener.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.runIfConnected
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.WeChatPayManager

/**
 * Desc 微信支付认证
 */
class WeChatPayActivity : BaseActivity() {
    private val btnActive by lazy { findViewById<Button>(R.id.btn_active) }

    /**
     * Created on first showLoading and reused afterwards; it stays null until then, so every
     * access uses safe calls.
     */
    private var mLoadingPopup: LoadingPopup? = null

    override fun layoutId(): Int = R.layout.activity_wechat_pay

    override fun initEvent(): Boolean {
        return true
    }

    override fun init(savedInstanceState: Bundle?) {
        // The callback is wrapped in runOnUiThread so view updates run on the main thread
        // whichever thread the manager calls from.
        WeChatPayManager.setOnStateChangedListener { activated, loading ->
            runOnUiThread {
                updateUiState(activated, loading)
            }
        }
        WeChatPayManager.checkAndActivate()
    }

    override fun initView() {
        val abhTitleCenter = findViewById<TextView>(R.id.abh_title_center)
        abhTitleCenter.setText(R.string.wechat)

        // 初始 UI 状态
        updateUiState(WeChatPayManager.isActivated(), WeChatPayManager.isActivatingNow())

        onClick()
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun updateUiState(activated: Boolean, loading: Boolean) {
        // Example: activated=false, loading=true shows the popup and leaves the button reading
        // activation but disabled; activated=true always disables it.
        if (loading) {
            showLoading()
        } else {
            dismissLoadPopup()
        }

        if (activated) {
            btnActive.visibility = View.VISIBLE
            btnActive.setText(R.string.activated_tip)
            btnActive.isEnabled = false
        } else {
            // 显示“激活”按钮，加载中禁用按钮即可
            btnActive.visibility = View.VISIBLE
            btnActive.setText(R.string.activation)
            btnActive.isEnabled = !loading
        }
    }

    private fun onClick() {
        btnActive.setOnClickListener {
            runIfConnected {
                // 若正在激活则不重复触发
                if (WeChatPayManager.isActivatingNow()) return@runIfConnected
                // 显示等待弹窗
                showLoading()
                // 发起激活
                WeChatPayManager.autoCheckAndActivate(true, onFailed = { reason ->
                    runOnUiThread {
                        // Only the failure path dismisses here; otherwise the popup stays until a
                        // listener update arrives with loading false.
                        dismissLoadPopup()
                        ToastUtils.showLong(reason)
                    }
                })
            }
        }
    }

    private fun showLoading() {
        // 在 Activity 已销毁或已显示时不重复弹出
        btnActive.post {
            // post runs later from the view's queue, by which time the activity may be finishing,
            // so showing a window then is skipped.
            if (isFinishing || isDestroyed) return@post
            if (mLoadingPopup == null) {
                mLoadingPopup = LoadingPopup(this)
            }
            // Keeps repeated loading states from showing the same popup twice.
            if (mLoadingPopup?.isShowing == true) return@post
            mLoadingPopup?.showAtContent()
        }
    }

    private fun dismissLoadPopup() {
        runOnUiThread {
            if (mLoadingPopup?.isShowing == true) {
                mLoadingPopup?.dismiss()
            }
        }
    }

    // 加载中不响应返回
    override fun onHandleBackPressed() {
        // While the popup is showing, the press is swallowed, so the user cannot leave during
        // activation.
        if (mLoadingPopup?.isShowing != true) super.onHandleBackPressed()

    }

    override fun onDestroy() {
        // 移除监听
        WeChatPayManager.setOnStateChangedListener(null)
        // 确保弹窗被安全移除，避免泄漏
        dismissLoadPopup()
        // Listener removal and dismissal come before super so no callback reaches this activity's
        // views after teardown begins.
        super.onDestroy()

    }
}
