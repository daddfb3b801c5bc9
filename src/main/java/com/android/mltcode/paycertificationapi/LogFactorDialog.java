/*
 * Builds a non-modal dialog titled LogFactor5. The dialog shows the given label in a grid-bag
 * panel in the Center region, above an empty flow-layout panel in the South region.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class LogFactorDialog
   extends BaseDialog {

  public LogFactorDialog(JFrame jFrame, String label) {
    super(jFrame, "LogFactor5", false);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());

    JPanel labelPanel = new JPanel();
    labelPanel.setLayout(new GridBagLayout());
    addLabel(label, labelPanel);

    Container contentPane = this.getContentPane();
    contentPane.add(labelPanel, "Center");
    contentPane.add(buttonPanel, "South");
    // Called only after both panels are in the content pane.
    finishLayout();
  }
}
