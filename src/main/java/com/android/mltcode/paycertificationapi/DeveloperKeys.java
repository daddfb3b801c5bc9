package com.android.mltcode.paycertificationapi;

/**
 * Holds constant keys only; the class has no state.
 */
public final class DeveloperKeys {
    /**
     *  Key for the step value used when querying.
     */
    public static final @NonNull2 String queryStepValueKey = "DEVELOPER_QUREY_STEP_VALUE";
}
