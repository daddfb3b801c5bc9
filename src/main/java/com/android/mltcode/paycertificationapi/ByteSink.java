package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * write takes a Kotlin Continuation, so Kotlin code can call it as a suspending write. The Object
 * result may be null.
 */
public interface ByteSink extends Sink {

	/**
	 * Write the bytes to the output destination.
	 * @param bytes source data to write
	 */
	@Nullable2
	Object write(@NonNull2 final byte[] bytes, @NonNull2 final Continuation<? super Unit> continuation);

    /**
     * Writes a slice of bArr and may fail with IOException.
     */
    void write(byte[] bArr, int i, int i2) throws IOException;
}
