/*
 * On each action, copies the owning panel's checkbox state into its settings under the panel's
 * option key, then has the panel refresh.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for option toggle control.
 */
public class OptionToggleListener implements ActionListener {

    public final OptionPanel owner;

    public OptionToggleListener(OptionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        owner.settings.update(owner.optionKey, owner.checkBox.isSelected());
        owner.refresh();
    }
}
