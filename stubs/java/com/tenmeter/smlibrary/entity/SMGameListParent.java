// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): a tag of games, shown as a sub-list.
package com.tenmeter.smlibrary.entity;

import java.util.List;

public class SMGameListParent {
    private List<SMGameInfo> gameList;
    private int tagId;
    private String tagName;

    public List<SMGameInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<SMGameInfo> gameList) {
        this.gameList = gameList;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
