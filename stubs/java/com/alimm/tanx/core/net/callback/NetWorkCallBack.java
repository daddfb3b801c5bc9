// Stand-in for the tanx ad SDK (not served; ads show nothing here): the outcome of one of its network requests.
package com.alimm.tanx.core.net.callback;

public interface NetWorkCallBack {
    void error(int code, String message, String detail);

    void succ(Object result);
}
