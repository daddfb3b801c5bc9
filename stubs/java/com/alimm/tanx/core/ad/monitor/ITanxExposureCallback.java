// Stand-in for the tanx ad SDK (not served; ads show nothing here): told when an ad's view has been seen.
package com.alimm.tanx.core.ad.monitor;

import java.util.Map;

public interface ITanxExposureCallback {
    void exposure();

    void exposureTime(long duration);

    void onMonitor(Map map);
}
