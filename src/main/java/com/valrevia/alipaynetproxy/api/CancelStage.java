package com.valrevia.alipaynetproxy.api;

import com.android.mltcode.paycertificationapi.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The stage a request was in when it was cancelled.
 */
public enum CancelStage {
    /** The request was being executed. */
    EXECUTING,

    /** The request was queued and had not started executing. */
    QUEUED_FOR_EXECUTION,

    /** The request finished executing and its response was queued for sending. */
    QUEUED_FOR_TX,

    /** The response was sent and an acknowledgement was pending. */
    AWAITING_ACK,

    /** No pending request matched: it had already completed, or the id is unknown. */
    COMPLETED_OR_UNKNOWN;

    /**
     * Built once from values(), so getEntries() returns this same read-only list on every call
     * instead of copying the values() array.
     */
    private static final EnumEntries<CancelStage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries of this enum class. */
    @NonNull2
    public static EnumEntries<CancelStage> getEntries() {
        return $ENTRIES;
    }
}
