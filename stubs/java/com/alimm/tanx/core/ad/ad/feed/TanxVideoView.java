// Stand-in for the tanx ad SDK's feed video view (not served; ads show nothing here): an empty view.
package com.alimm.tanx.core.ad.ad.feed;

import android.content.Context;
import android.widget.FrameLayout;

public class TanxVideoView extends FrameLayout {
    public TanxVideoView(Context context) {
        super(context);
    }
}
