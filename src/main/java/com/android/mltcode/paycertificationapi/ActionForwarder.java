/*
 * Passes every action event on to the controller's handleAction and does not use the event itself.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionForwarder implements ActionListener {

    public final Controller target;

    public ActionForwarder(Controller target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        target.handleAction();
    }
}
