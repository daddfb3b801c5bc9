package com.android.mltcode.paycertificationapi;

import android.media.metrics.PlaybackErrorEvent;

/**
 * A factory class for {@link PlaybackErrorEvent} builders.
 */
public final class PlaybackErrorFactory {

    /**
     * Returns a new builder on every call; the class needs API level 31.
     */
    public static PlaybackErrorEvent.Builder createBuilder() {
        return new PlaybackErrorEvent.Builder();
    }
}
