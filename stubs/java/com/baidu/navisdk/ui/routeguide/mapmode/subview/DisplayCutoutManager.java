// Stand-in for the Baidu navigation SDK (not served): display-cutout detection; the screen here has no cutout.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

public final class DisplayCutoutManager {
    private static final DisplayCutoutManager INSTANCE = new DisplayCutoutManager();

    public static DisplayCutoutManager getInstance() {
        return INSTANCE;
    }

    public boolean isDisplayCutout() {
        return false;
    }
}
