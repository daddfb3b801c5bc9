package com.telnevio.smartv3.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.EventBus
import com.android.mltcode.paycertificationapi.PreferenceHolder
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.telnevio.smartv3.R

/**
 * The app's first screen. Before the user has agreed to the privacy policy it shows the consent;
 * agreeing stores privacy_agree and posts the privacy_agree event, on which the application runs its
 * initializers, then the main screen opens. Once agreed, it goes straight to the main screen.
 */
class ConsentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PreferenceHolder.prefs.getBoolean(PreferenceKeys.PRIVACY_AGREE, false)) {
            openMain()
            return
        }
        setContentView(R.layout.activity_consent)
        findViewById<View>(R.id.agree).setOnClickListener { agree() }
        // Without consent the app does not start.
        findViewById<View>(R.id.disagree).setOnClickListener { finish() }
    }

    private fun agree() {
        PreferenceHolder.prefs.put(PreferenceKeys.PRIVACY_AGREE, true, true)
        EventBus.getDefault().post(true, PreferenceKeys.PRIVACY_AGREE)
        openMain()
    }

    private fun openMain() {
        startActivity(Intent().setClassName(this, MAIN_ACTIVITY))
        finish()
    }

    companion object {
        const val MAIN_ACTIVITY = "com.telnevio.smartv3.ui.main.MainActivity"
    }
}
