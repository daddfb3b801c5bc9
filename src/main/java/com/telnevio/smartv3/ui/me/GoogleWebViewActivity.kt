package com.telnevio.smartv3.ui.me

/** The web page screen opened abroad: the app's web view screen (mArg0 the page, mArg1 its kind). */
typealias GoogleWebViewActivity = WebViewActivity
