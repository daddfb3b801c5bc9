/*
 * Holds one shared zero-length Continuation array, so callers that need an empty array can reuse
 * it.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

public final class EmptyContinuations {

    @NonNull2
    @JvmField
    public static final Continuation<Unit>[] EMPTY = new Continuation[0];
}
