/*
 * Contract for a named, prioritized step: process receives a list of processors and returns a
 * non-null ProcessResult, and may throw reflection exceptions.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

@FunctionalMarker
public interface Processor {

    @Nullable2
    String getName();

    int getPriority();

    @NonNull2
    ProcessResult process(@NonNull2 List<? extends Processor> results)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    final class ProcessorHelper {

        @Nullable2
        public static String describe(@NonNull2 Processor processor) {
            return null;
        }
    }
}
