// Stand-in for the tanx ad SDK's exposer (not served; ads show nothing here): the kinds of ad monitor event.
package com.tanx.exposer.achieve;

public enum AdMonitorType {
    CLICK, EXPOSE, INTERACT, INTERACT_DEDUPLICATION
}
