package com.android.mltcode.paycertificationapi;

import java.util.Enumeration;

import javax.swing.tree.TreeNode;

import org.apache.log4j.lf5.viewer.categoryexplorer.CategoryExplorerModel;

/**
 * The tree of log categories on log4j's CategoryExplorerModel, whose nodes are all this package's
 * {@link CategoryNode}.
 */
public class CategoryTreeModel extends CategoryExplorerModel {
    public CategoryTreeModel(CategoryNode root) {
        super(root);
    }

    /**
     * Adds the parts of path missing under the root (titles compare without case) and returns the
     * node of its last part.
     */
    @Override
    public org.apache.log4j.lf5.viewer.categoryexplorer.CategoryNode addCategory(
            org.apache.log4j.lf5.viewer.categoryexplorer.CategoryPath path) {
        org.apache.log4j.lf5.viewer.categoryexplorer.CategoryNode parent = getRootCategoryNode();
        for (int i = 0; i < path.size(); i++) {
            String title = path.categoryElementAt(i).getTitle();
            CategoryNode found = null;
            for (Enumeration<TreeNode> children = parent.children(); children.hasMoreElements() && found == null; ) {
                CategoryNode child = (CategoryNode) children.nextElement();
                if (child.getTitle().equalsIgnoreCase(title)) {
                    found = child;
                }
            }
            if (found == null) {
                found = new CategoryNode(title);
                insertNodeInto(found, parent, parent.getChildCount());
                refresh(found);
            }
            parent = found;
        }
        return parent;
    }
}
