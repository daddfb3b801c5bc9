// Stand-in for the Baidu navigation SDK (not served): the base of the map display strategies, for a screen of the size given.
package com.baidu.navisdk.pronavi.mapshow.strategy;

import android.app.Activity;
import android.graphics.Rect;

public abstract class MapShowStrategy {
    private final int mWidth;
    private final int mHeight;

    public MapShowStrategy(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /** The part of the screen the map shows in, for the orientation [type] (2: landscape). */
    public abstract Rect getMapShowRect(int type, Activity activity);

    public int getScreenWidth() {
        return mWidth;
    }

    public int getScreenHeight() {
        return mHeight;
    }
}
