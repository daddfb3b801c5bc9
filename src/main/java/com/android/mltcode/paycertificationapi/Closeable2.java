package com.android.mltcode.paycertificationapi;

import java.io.Closeable;

/**
 * Something that holds resources until it is closed.
 */
public interface Closeable2 extends Closeable {
}
