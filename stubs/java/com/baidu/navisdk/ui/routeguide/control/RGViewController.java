// Stand-in for the Baidu navigation SDK (not served): the route-guide view controller; no panels are open here.
package com.baidu.navisdk.ui.routeguide.control;

public final class RGViewController {
    private static final RGViewController INSTANCE = new RGViewController();

    public static RGViewController getInstance() {
        return INSTANCE;
    }

    public int getLeftPanelWidth() {
        return 0;
    }

    public boolean isFunc() {
        return false;
    }

    public boolean isOpenTmc() {
        return false;
    }

    public boolean isInPopGuidePanelMode() {
        return false;
    }
}
