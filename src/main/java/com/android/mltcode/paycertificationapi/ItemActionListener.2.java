package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * AWT listener that hands every action event to the presenter with its fixed item; the event
 * itself is ignored.
 */
public class ItemActionListener implements ActionListener {
    public final ItemPresenter presenter;
    public final ActionItem item;

    public ItemActionListener(ItemPresenter presenter, ActionItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        presenter.onItemAction(item);
    }
}
