// Stand-in for the Baidu navigation SDK (not served): route-guide helpers; no AR panel and no pop-up guide view here.
package com.baidu.navisdk.ui.routeguide.utils;

public final class RGUtils {
    private RGUtils() {
    }

    public static int getArPanelSize(boolean portrait) {
        return 0;
    }

    public static boolean isSupportPopGuideInfoView() {
        return false;
    }
}
