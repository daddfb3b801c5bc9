// Stand-in for the WeChat Pay certification SDK: its writer of the bytes it sends to the watch, in its second form.
package com.android.mltcode.paycertificationapi;

public interface IWrite {
    /** Sends bs to the watch; false when it was not sent. */
    boolean onWrite(byte[] bs);
}
