// Stand-in for the Baidu navigation SDK (not served): the top guide panel; it is not shown here, so it takes no height.
package com.baidu.navisdk.module.newguide;

public final class RGNewOldFuncController {
    private static final RGNewOldFuncController INSTANCE = new RGNewOldFuncController();

    public static RGNewOldFuncController getInstance() {
        return INSTANCE;
    }

    public int getTopGuideHeight() {
        return 0;
    }
}
