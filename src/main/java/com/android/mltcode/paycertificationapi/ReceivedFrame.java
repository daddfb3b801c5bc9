/*
 * Immutable pair of a data value, stored as given, and a reply flag; toString gives, for example,
 * ReceivedFrame(mData=42, mReply=true).
 */
package com.android.mltcode.paycertificationapi;

public class ReceivedFrame<T> {

    public final T data;

    public final boolean reply;

    public final T getData() {
        return this.data;
    }

    public final boolean isReply() {
        return this.reply;
    }

    @Override
    @NonNull2
    public String toString() {
        return "ReceivedFrame(mData=" + this.data + ", mReply=" + this.reply + ")";
    }

    public ReceivedFrame(T t, boolean z) {
        this.data = t;
        this.reply = z;
    }
}
