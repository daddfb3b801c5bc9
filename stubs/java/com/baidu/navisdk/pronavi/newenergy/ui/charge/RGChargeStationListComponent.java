// Stand-in for the Baidu navigation SDK (not served): the charge station list panel; it is not shown here, so it takes no height.
package com.baidu.navisdk.pronavi.newenergy.ui.charge;

public final class RGChargeStationListComponent {
    private RGChargeStationListComponent() {
    }

    public static int getPanelHeight() {
        return 0;
    }
}
