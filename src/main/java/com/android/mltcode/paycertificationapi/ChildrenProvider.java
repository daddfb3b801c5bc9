/*
 * Callback that lists a tree item's children, given an extra parameter.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

public interface ChildrenProvider {

    List<TreeItem> getChildren(TreeItem item, Object param);

}
