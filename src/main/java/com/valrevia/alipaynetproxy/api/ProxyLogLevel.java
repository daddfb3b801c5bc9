package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Severity of proxy log messages.
 */
public enum ProxyLogLevel {
    /**
     * Low-level trace output.
     */
    DEBUG,

    /**
     * Recoverable abnormal conditions.
     */
    WARN,

    /**
     * Errors.
     */
    ERROR,

    ;

    /**
     * Levels are declared from least to most severe, so ordinal() and compareTo rise with
     * severity. A new level must keep that order.
     */
    private static final EnumEntries<ProxyLogLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * All entries of this enum class.
     *
     * This is readonly and will not cause a new array allocation for every call.
     */
    @NonNull2
    public static EnumEntries<ProxyLogLevel> getEntries() {
        return $ENTRIES;
    }
}
