package com.android.mltcode.paycertificationapi;

/**
 * The dotted parts of a log category, e.g. "app.net.http", on log4j's CategoryPath.
 */
public class CategoryPath extends org.apache.log4j.lf5.viewer.categoryexplorer.CategoryPath {
    public CategoryPath(String category) {
        super(category);
    }
}
