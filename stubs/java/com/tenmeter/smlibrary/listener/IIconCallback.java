// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): the answer to a request for the game icon lists.
package com.tenmeter.smlibrary.listener;

import com.tenmeter.smlibrary.entity.SMIconListParent;

import java.util.List;

public interface IIconCallback {
    void onSuccessFul(List<SMIconListParent> iconListParents);

    void onError(String error);
}
