/*
 * Turns each AWT action event into a call to the target Controller's onAction.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that forwards all events to a {@link Controller}.
 */
public class ForwardingActionListener implements ActionListener {

    /**
     * The target controller to receive forwarded events.
     */
    public final Controller target;

    /**
     * Initializes the forwarder.
     *
     * @param target the controller receiving the events
     */
    public ForwardingActionListener(Controller target) {
        // target is not checked for null, so a null target fails only when the first event
        // arrives.
        this.target = target;
    }

    /**
     * Forwards the supplied event.
     *
     * @param ev the event to forward
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        // The event is dropped, so the controller learns only that an action happened and not its
        // source or command.
        target.onAction();
    }
}
