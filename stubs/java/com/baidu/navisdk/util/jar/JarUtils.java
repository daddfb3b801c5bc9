// Stand-in for the Baidu navigation SDK (not served): the SDK's resources, which are the app's here.
package com.baidu.navisdk.util.jar;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

public final class JarUtils {
    private JarUtils() {
    }

    public static Resources getResources() {
        return Utils.getApp().getResources();
    }
}
