package com.android.mltcode.paycertificationapi;

/**
 * One part of a log category in the category tree, with its selection and record count, on
 * log4j's CategoryNode.
 */
public class CategoryNode extends org.apache.log4j.lf5.viewer.categoryexplorer.CategoryNode {
    public CategoryNode(String title) {
        super(title);
    }

    /** Forgets the records counted for this node. */
    public void reset() {
        resetNumberOfContainedRecords();
    }
}
