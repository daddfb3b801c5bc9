package com.android.mltcode.paycertificationapi;

/**
 * A panel of action items, whose manager keeps each item's state.
 */
public class ActionPanel {
    public Manager manager;

    /** Keeps the items' state. */
    public interface Manager {
        void update(ActionItem item, boolean value);
    }
}
