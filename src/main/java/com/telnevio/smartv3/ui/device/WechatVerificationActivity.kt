/*
 * Reads the code typed into a SquareVerificationCodeView and, when the bottom button is pressed,
 * sends it through WxManager.sendCodeVerificationLogin. A true result shows a success toast and
 * leaves through onHandleBackPressed. The title's right action opens the GameStoreManager store.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.mltcode.paycertificationapi.GameStoreManager
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.wx.WxManager
import com.telnevio.smartv3.view.SquareVerificationCodeView

class WechatVerificationActivity : BaseActivity() {

    private val mSquareVerificationCodeView by lazy { findViewById<com.telnevio.smartv3.view.SquareVerificationCodeView>(R.id.codeView) }
    private val mBtnActive by lazy { findViewById<Button>(R.id.btn_bottom) }
    override fun layoutId(): Int = R.layout.activity_wechat_verification

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        val abhTitleCenter = findViewById<TextView>(R.id.abh_title_center)
        abhTitleCenter.setText(R.string.ai_wx_verification)
        mBtnActive.setOnClickListener {
            val text = mSquareVerificationCodeView.text.toString()
            // An empty code sends nothing and shows no message.
            if (text.isNotEmpty()) {
                WxManager.sendCodeVerificationLogin(text) {
                    // A false result gives no feedback and keeps the screen open for another try.
                    if (it) {
                        ToastUtils.showLong(getString(R.string.success_save))
                        // Leaves through the base class's back handling rather than finish(),
                        // unlike the title's left button.
                        onHandleBackPressed()
                    }
                }
            }
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        GameStoreManager.openGameStore(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
