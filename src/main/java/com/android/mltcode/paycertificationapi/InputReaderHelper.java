/*
 * Casts any object to MediaParser.InputReader, and throws ClassCastException when it is not one.
 */
package com.android.mltcode.paycertificationapi;

import android.media.MediaParser;

public final class InputReaderHelper {
    public static MediaParser.InputReader asInputReader(Object o) {
        return (MediaParser.InputReader) o;
    }
}
