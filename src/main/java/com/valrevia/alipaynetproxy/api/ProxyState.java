package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Lifecycle state of the proxy. */
public enum ProxyState {
    /**
     * STOPPED has ordinal 0. IDLE and ACTIVE both mean the proxy is running.
     */
    STOPPED,    // Proxy not running
    IDLE,       // Proxy running, no active session
    ACTIVE,     // Proxy running with an active session
    ;

    private static final EnumEntries<ProxyState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All possible [ProxyState]s. */
    @NonNull2
    public static EnumEntries<ProxyState> getEntries() {
        return $ENTRIES;
    }
}
