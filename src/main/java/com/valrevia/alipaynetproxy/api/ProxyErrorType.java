package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kind of a proxy-side failure.
 */
public enum ProxyErrorType {
    MALFORMED_FRAME,        // Frame could not be parsed
    MALFORMED_REQUEST,      // Frame parsed but its request payload could not be parsed
    UNSUPPORTED_REQUEST,    // Request is not supported
    TOO_MANY_REQUESTS,      // Request rejected because too many are pending
    HELLO_REJECTED,         // Hello was rejected
    TX_DROPPED,             // Outgoing frame was dropped
    INTERNAL,               // Unexpected internal error inside the proxy
    ;

    /**
     * The entries follow declaration order. Appending a new kind keeps ordinal() of the existing
     * kinds, while inserting one shifts every later kind.
     */
    private static final EnumEntries<ProxyErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries of this enum class. */
    @NonNull2
    public static EnumEntries<ProxyErrorType> getEntries() {
        return $ENTRIES;
    }
}
