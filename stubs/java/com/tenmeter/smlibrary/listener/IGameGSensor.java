// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): a game's requests for the watch's G-sensor.
package com.tenmeter.smlibrary.listener;

public interface IGameGSensor {
    void openGSensor(int model);

    void closeGSensor(int model);

    void closeGame();

    void jsVirtualKeys(int key);
}
