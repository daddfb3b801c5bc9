/*
 * Static helper that builds a platform GraphemeClusterSegmentFinder over the given text, measured
 * with the given paint.
 */
package com.android.mltcode.paycertificationapi;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;

public final class GraphemeSegmenterFactory {

    public static GraphemeClusterSegmentFinder create(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

}
