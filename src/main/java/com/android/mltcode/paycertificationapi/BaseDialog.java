package com.android.mltcode.paycertificationapi;

import java.awt.Container;
import java.awt.GridBagConstraints;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A Swing dialog over its frame: labels are added one per row, and finishLayout sizes it and
 * centres it on the frame.
 */
public abstract class BaseDialog extends JDialog {
    public int labelRow = 0;

    public BaseDialog(JFrame jFrame, String title, boolean modal) {
        super(jFrame, title, modal);
    }

    public void addLabel(String text, Container container) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = labelRow++;
        c.anchor = GridBagConstraints.WEST;
        container.add(new JLabel(text), c);
    }

    public void finishLayout() {
        pack();
        setLocationRelativeTo(getOwner());
    }
}
