/*
 * Weakly holds a WebView, so this reference alone won't keep it from garbage collection.
 */
package com.android.mltcode.paycertificationapi;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewReference extends WeakReference<WebView> {

    public WebViewReference(WebView webView) {
        super(webView);
    }
}
