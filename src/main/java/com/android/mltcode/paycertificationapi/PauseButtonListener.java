/*
 * Handles clicks on a Swing button by flipping a PauseControl's pause state and relabeling the
 * button to match.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class PauseButtonListener implements ActionListener {
	
	public final ChartHost host;
	public final PauseControl pauseControl;
	public final JButton button;
	
	public PauseButtonListener(ChartHost host, PauseControl pauseControl, JButton button) {
		this.host = host;
		this.pauseControl = pauseControl;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		pauseControl.togglePause();
		// The state is read after toggling, so the label names what the next click does: "Resume"
		// while paused, "Pause" while running.
		button.setText(pauseControl.isPaused() ? "Resume" : "Pause");
	}

}
