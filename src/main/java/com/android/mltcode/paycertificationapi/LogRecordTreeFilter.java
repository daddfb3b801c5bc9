/*
 * Filters log records by whether their category path is active in a category tree model; refresh
 * resets every node of that tree.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.apache.log4j.lf5.LogRecord;

public class LogRecordTreeFilter implements RecordFilter {
    public CategoryTreeModel tree;

    public LogRecordTreeFilter(CategoryTreeModel model) {
        this.tree = model;
    }

    @Override // com.android.mltcode.paycertificationapi.RecordFilter
    public boolean decide(LogRecord logRecord) {
        return this.tree.isCategoryPathActive(new CategoryPath(logRecord.getCategory()));
    }

    public void refresh() {
        refreshNodes();
    }

    public void refreshNodes() {
        // The depth-first walk from the root reaches every node, and each must be a CategoryNode;
        // nodeChanged tells the model so that attached views redraw the node.
        Enumeration<TreeNode> depthFirstEnumeration = this.tree.getRootCategoryNode().depthFirstEnumeration();
        while (depthFirstEnumeration.hasMoreElements()) {
            CategoryNode node = (CategoryNode) depthFirstEnumeration.nextElement();
            node.reset();
            this.tree.nodeChanged(node);
        }
    }
}
