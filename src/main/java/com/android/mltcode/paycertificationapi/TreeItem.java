package com.android.mltcode.paycertificationapi;

/**
 * An item of a tree, whose children a ChildrenProvider gives.
 */
public interface TreeItem {
}
