/*
 * Combines event handling and closing into one handler type.
 */
package com.android.mltcode.paycertificationapi;

public interface CompositeHandler extends EventHandler, Closeable2 {
}
