package com.android.mltcode.paycertificationapi;

import org.apache.commons.text.similarity.EditDistance;

/**
 * An edit distance between two character sequences, as commons-text's similarity measures give it.
 */
public interface DistanceFunction<R> extends EditDistance<R> {
}
