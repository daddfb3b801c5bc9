/*
 * Builds one QueryExecutor from a RecordContext and passes that same executor to every QueryImpl
 * that createQuery builds.
 */
package com.android.mltcode.paycertificationapi;

public class QueryFactory {
    public QueryExecutor executor;

    public QueryFactory(RecordContext context) {
        executor = new QueryExecutor(context);
    }

    /**
     * The executor is exposed as a ConfigAccessor, so QueryExecutor must be one.
     */
    public ConfigAccessor getExecutor() {
        return executor;
    }

    public Query createQuery(String[] program) {
        return new QueryImpl(program, executor);
    }
}
