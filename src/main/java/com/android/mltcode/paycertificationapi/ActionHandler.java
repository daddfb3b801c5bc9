/*
 * Passes every AWT action event to the wrapped viewer window's performAction, without reading
 * anything from the event itself.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionHandler implements ActionListener {
    public final ViewerWindow target;

    public ActionHandler(ViewerWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.performAction();
    }

}
