/*
 * Generic response wrapper carrying a numeric code, a success flag, a message text and an optional
 * typed payload; Code and Success have setters here, while Text and Data are only read.
 */
package com.telnevio.smartv3.biz.wx.data;

import com.android.mltcode.paycertificationapi.NonNull2;
import com.android.mltcode.paycertificationapi.Nullable2;

public final class WxResponse<T> {
    private int Code;
    private boolean Success;
    @NonNull2
    private String Text = "";
    @Nullable2
    private T Data;

    public final int getCode() {
        return Code;
    }

    public final void setCode(int code) {
        this.Code = code;
    }

    public final boolean getSuccess() {
        return Success;
    }

    public final void setSuccess(boolean success) {
        this.Success = success;
    }

    @NonNull2
    public final String getText() {
        return Text;
    }

    @Nullable2
    public final T getData() {
        return Data;
    }

    @NonNull2
    @Override
    public String toString() {
        return "WxResponse(Code=" + Code + ", Success=" + Success + ", Text=" + Text + ", Data=" + Data + ")";
    }
}
