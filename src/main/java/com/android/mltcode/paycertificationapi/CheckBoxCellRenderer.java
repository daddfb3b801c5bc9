package com.android.mltcode.paycertificationapi;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;

/**
 * Shows a tree's node as a check box labelled with the node's text.
 */
public class CheckBoxCellRenderer {
    public final JCheckBox checkBox = new JCheckBox();

    public Component getCellComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        checkBox.setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
        checkBox.setEnabled(tree.isEnabled());
        return checkBox;
    }
}
