package com.android.mltcode.paycertificationapi;

/**
 * Handles the action taken on an item.
 */
public interface ItemPresenter {
    void onItemAction(ActionItem item);
}
