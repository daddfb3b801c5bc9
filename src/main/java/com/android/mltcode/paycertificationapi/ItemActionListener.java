package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ItemActionListener implements ActionListener {
    public final ActionPanel panel;
    public final ActionItem target;

    public ItemActionListener(ActionPanel panel, ActionItem target) {
        this.panel = panel;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every event passes the bound item to the panel's manager with false. The event itself is
        // ignored.
        this.panel.manager.update(this.target, false);
    }
}
