/*
 * Maps each login QR-code scan state to an integer code stored on the constant, and getEntries
 * exposes all constants in declaration order.
 */
package com.telnevio.smartv3.biz.wx.data;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WxLoginQrCodeState {
    NotScanned(0),
    Scanning(1),
    Scanned(2),
    ExitScanning(4),
    Verification(10),
    IpadRequired(11),
    NoRecord(12),
    Expired(13),
    TimeOut(200),
    Unknown(201),
    Error(202);

    /**
     * Built once when the class loads, so getEntries returns the same list each time instead of
     * copying values() again.
     */
    private static final EnumEntries<WxLoginQrCodeState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    WxLoginQrCodeState(int value) {
        this.value = value;
    }

    private int value;

    @NonNull2
    public static EnumEntries<WxLoginQrCodeState> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Each constant is a single shared instance, so a value set here is seen by every user of that
     * constant for the rest of the process.
     */
    public final void setValue(int value) {
        this.value = value;
    }
}
