package com.android.mltcode.paycertificationapi;

import com.univocity.parsers.common.ParsingContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Where a parse stands when a row reaches a processor: univocity's parsing context under the
 * package's name.
 */
public interface RecordContext extends ParsingContext {

    /** The given parser's context seen as a RecordContext; every call goes to it. */
    static RecordContext of(ParsingContext context) {
        if (context instanceof RecordContext) {
            return (RecordContext) context;
        }
        return (RecordContext) Proxy.newProxyInstance(RecordContext.class.getClassLoader(),
                new Class<?>[]{RecordContext.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(context, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
