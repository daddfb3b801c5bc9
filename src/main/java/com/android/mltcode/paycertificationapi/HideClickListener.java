/*
 * Hides the held dialog window on every action event, whatever its source or command.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HideClickListener implements ActionListener {

    public final DialogWindow dialog;

    public HideClickListener(DialogWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        dialog.hide();
    }
}
