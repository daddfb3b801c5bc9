package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AWT listener that hands every action event to the presenter with its fixed item; the event
 * itself is ignored. Built with a panel instead, it passes its target to the panel's manager.
 */
public class ItemActionListener implements ActionListener {
    public final ActionPanel panel;
    public final ActionItem target;
    public final ItemPresenter presenter;
    public final ActionItem item;

    public ItemActionListener(ActionPanel panel, ActionItem target) {
        this.panel = panel;
        this.target = target;
        this.presenter = null;
        this.item = null;
    }

    public ItemActionListener(ItemPresenter presenter, ActionItem item) {
        this.panel = null;
        this.target = null;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (panel == null) {
            presenter.onItemAction(item);
            return;
        }
        // Every event passes the bound item to the panel's manager with false. The event itself is
        // ignored.
        this.panel.manager.update(this.target, false);
    }
}
