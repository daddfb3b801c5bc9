// Stand-in for the xmlyaudiolibrary module's audio web page: the audio site cannot be had here, so the page is a plain, empty web view.
package com.smart.xmlyaudiolibrary;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class XmlyAudioWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }
}
