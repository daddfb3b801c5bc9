// Stand-in for the tanx ad SDK (not served; ads show nothing here): the ad loader's listener of one load.
package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface ITanxAdLoader {
    interface OnAdLoadListener<T> {
        void onLoaded(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }
}
