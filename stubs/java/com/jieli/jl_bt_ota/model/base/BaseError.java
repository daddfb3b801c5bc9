// Stand-in for JieLi's OTA SDK (not served): why an update failed.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() { return "BaseError{code=" + code + ", message=" + message + "}"; }
}
