package com.telnevio.smartv3.ui.login

import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** Shown in place of a screen that needs a signed-in user: tells the user to sign in first. */
class LoginReminderActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_login_reminder

    override fun initView() {
        findViewById<View>(R.id.btn_ok).setOnClickListener { finish() }
    }
}
