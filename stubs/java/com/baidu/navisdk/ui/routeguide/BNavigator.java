// Stand-in for the Baidu navigation SDK (not served): the navigator; no navigation runs here, so it has no activity and no multi-window mode.
package com.baidu.navisdk.ui.routeguide;

import android.app.Activity;

public final class BNavigator {
    private static final BNavigator INSTANCE = new BNavigator();

    private final UiAction mUiAction = new UiAction();

    public static BNavigator getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return null;
    }

    public UiAction getUiAction() {
        return mUiAction;
    }

    public static final class UiAction {
        public boolean isMultiWindowMode() {
            return false;
        }
    }
}
