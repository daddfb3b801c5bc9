package com.telnevio.smartv3.ui.me

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer

/**
 * Shows the web page at mArg0. mArg1 is the kind of page: pageType() for a page, getVideoType() for a
 * video, which plays without waiting for a tap. Closing it clears the starting-web-page flag the
 * callers set before opening it.
 */
class WebViewActivity : BaseActivity() {
    lateinit var webView: WebView

    override fun layoutId(): Int = R.layout.activity_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        webView = findViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = mArg1 != getVideoType()
        mArg0?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        BleInitializer.setStartingWebPage(false)
        super.onDestroy()
    }

    companion object {
        fun pageType(): Int = 0

        fun getVideoType(): Int = 1
    }
}
