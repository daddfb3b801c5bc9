// Stand-in for the tanx ad SDK's OkHttp callback (not served; ads show nothing here): told how much of an upload is sent.
package com.alimm.tanx.core.net.okhttp.callback;

public interface ResultCall {
    /** progress: the part sent, 0 to 1. */
    void inProgress(float progress);
}
