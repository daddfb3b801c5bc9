/*
 * Creates a new Android PlaybackMetrics builder on each call; the class holds no state.
 */
package com.android.mltcode.paycertificationapi;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsFactory {

    public static PlaybackMetrics.Builder createBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
