// Stand-in for the Baidu navigation SDK (not served): the highway guidance model; no route is guided here, so it holds no highway.
package com.baidu.navisdk.ui.routeguide.model;

public final class RGHighwayModel {
    private static final RGHighwayModel INSTANCE = new RGHighwayModel();

    public static RGHighwayModel getInstance() {
        return INSTANCE;
    }

    public boolean hasHighwayInfo() {
        return false;
    }
}
