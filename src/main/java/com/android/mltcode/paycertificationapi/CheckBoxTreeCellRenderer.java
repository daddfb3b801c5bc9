/*
 * Tree cell renderer that gives public access to the inherited checkBox field; its cell component
 * override passes every argument unchanged to the parent class.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;

public class CheckBoxTreeCellRenderer extends CheckBoxCellRenderer {

    public JCheckBox getCheckBox() {
        return this.checkBox;
    }

    @Override
    public Component getCellComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        return super.getCellComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
}
