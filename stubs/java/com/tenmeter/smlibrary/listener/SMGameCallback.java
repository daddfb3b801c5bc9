// Stand-in for the tenmeter game SDK (SMLibrary, not served; no games run here): the answer to a list request.
package com.tenmeter.smlibrary.listener;

import java.util.List;

public abstract class SMGameCallback<T> {
    public abstract void onSuccess(List<T> data);

    public abstract void onFail(int errCode, String errMsg);
}
