// Stand-in for the tanx ad SDK (not served; ads show nothing here): the feed that takes a cached video view, asked to let go of the one it holds.
package com.alimm.tanx.core.view.feed;

public interface ITanxFeedCacheContext {
    void remove();
}
