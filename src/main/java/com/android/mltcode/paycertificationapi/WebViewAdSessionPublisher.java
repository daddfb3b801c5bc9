/*
 * Creates an ad session state publisher for a WebView, first turning JavaScript on in that view
 * when it is off, then passing the view to the inherited oa method.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

/**
 * Ad session state publisher bound to a WebView; turns on JavaScript in that WebView if it is off.
 */
public class WebViewAdSessionPublisher extends AdSessionStatePublisher {

    // Constructor setting up WebView
    @SuppressLint("SetJavaScriptEnabled")
    public WebViewAdSessionPublisher(WebView adView) {
        super();

        // Enable JavaScript if it is off
        if (adView != null && !adView.getSettings().getJavaScriptEnabled()) {
            adView.getSettings().setJavaScriptEnabled(true);
        }

        oa(adView);
    }

}
