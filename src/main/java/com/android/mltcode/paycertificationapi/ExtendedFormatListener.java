/*
 * Adds no methods to FormatListener; NoOpListener reuses the base no-op behavior.
 */
package com.android.mltcode.paycertificationapi;

public interface ExtendedFormatListener extends FormatListener {

   public static class NoOpListener extends FormatListener.NoOpListener implements ExtendedFormatListener {
   }
}
