package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Why a session ended. */
public enum SessionEndReason {
    /** A new Hello ended the session. */
    HELLO,

    /** All pending operations were cancelled. */
    CANCEL_ALL,

    /** BLE link was torn down. */
    BLE_DISCONNECTED,

    /** Proxy was stopped. */
    STOPPED,

    /**
     * STOPPED here is a separate constant from ProxyState.STOPPED. Values of the two enums are
     * never equal, even with the same name.
     */
    ;

    private static final EnumEntries<SessionEndReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * All entries of this enum class.
     *
     * This is readonly and will not cause a new array allocation for every call.
     */
    @NonNull2
    public static EnumEntries<SessionEndReason> getEntries() {
        return $ENTRIES;
    }
}
