// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): the client the app starts, hands its listeners, user and the watch's motion, and asks for game lists; with no game server, the icon lists fail and no game starts.
package com.tenmeter.smlibrary.utils;

import android.app.Activity;
import android.app.Application;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.entity.SMGameListParent;
import com.tenmeter.smlibrary.entity.SMIconListParent;
import com.tenmeter.smlibrary.listener.ISMGameGSensorListener;
import com.tenmeter.smlibrary.listener.SMGameCallback;

public final class SMGameClient {
    private static final SMGameClient INSTANCE = new SMGameClient();

    public interface GameListItemClickListener {
        void onClick(Activity activity, SMGameInfo gameInfo);
    }

    public interface VipPayClickListener {
        void onClick(Activity activity);
    }

    public static void init(Application app, String baseKey, String appKey) {
    }

    public static SMGameClient getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
    }

    public void setGameGSensorListener(ISMGameGSensorListener listener) {
    }

    public void setGameListItemClickListener(GameListItemClickListener listener) {
    }

    public void setIVipPayClickListener(VipPayClickListener listener) {
    }

    public void setUserInfo(String userId, String userName, String userHeadImg) {
    }

    public void refreshUserInfo(String userId, String userName, String userHeadImg) {
    }

    public void getIconLists(SMGameCallback<SMIconListParent> callback) {
        callback.onFail(-1, "no game server");
    }

    public void startGame(SMGameInfo gameInfo, Activity activity) {
    }

    public void movePlayer(int regionMode, int x, int y, int z) {
    }

    public void startGameListSub(SMGameListParent listParent, Activity activity) {
    }
}
