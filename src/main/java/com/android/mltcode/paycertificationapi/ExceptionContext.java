/*
 * Contract for attaching labeled values to an exception and reading them back as pairs, labels,
 * per-label lists or a first value. The add and set methods return the context so calls can chain.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public interface ExceptionContext {
    ExceptionContext addContextValue(String str, Object obj);

    List<Pair<String, Object>> getContextEntries();

    Set<String> getContextLabels();

    List<Object> getContextValues(String str);

    Object getFirstContextValue(String str);

    String getFormattedExceptionMessage(String str);

    ExceptionContext setContextValue(String str, Object obj);
}
