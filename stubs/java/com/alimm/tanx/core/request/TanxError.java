// Stand-in for the tanx ad SDK (not served; ads show nothing here): the error an ad request ends in.
package com.alimm.tanx.core.request;

public class TanxError {
    public final String message;

    public TanxError(String message) {
        this.message = message;
    }
}
