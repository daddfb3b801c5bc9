// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): asked whether the phone's G-sensor may report to a game.
package com.tenmeter.smlibrary.listener;

public interface ISMGameGSensorListener {
    boolean canReport();
}
