/*
 * Holds only the relative upload path for bind info; the private constructor leaves INSTANCE as
 * the one object of this class.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadAlipayBindInfo {
    @NonNull2
    public static final String URL = "/ble_alipay_bind_info/upload";
    @NonNull2
    public static final UploadAlipayBindInfo INSTANCE = new UploadAlipayBindInfo();

    private UploadAlipayBindInfo() {
    }
}
