// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): one icon category of games.
package com.tenmeter.smlibrary.entity;

import java.util.List;

public class SMIconListParent {
    private List<SMGameInfo> gameList;
    private int iconId;
    private String iconName;

    public List<SMGameInfo> getGameList() {
        return gameList;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconName() {
        return iconName;
    }
}
