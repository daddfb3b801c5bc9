/*
 * List of ScalablePath; scaleAll applies the same factor to each item in list order, and the
 * constructors pass straight to ObjectList.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public class ScaledPathList extends ObjectList<ScalablePath> {
    public void scaleAll(float v) {
        for (ScalablePath path : items) {
            path.scale(v);
        }
    }

    public ScaledPathList() {
        super();
    }

    public ScaledPathList(ScalablePath... pathArray) {
        super(pathArray);
    }

    public ScaledPathList(List<ScalablePath> pathList) {
        super(pathList);
    }
}
