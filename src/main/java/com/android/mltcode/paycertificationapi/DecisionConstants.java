package com.android.mltcode.paycertificationapi;

import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.JvmField;

/**
 * 决策常量
 */
public final class DecisionConstants {
    /**
     * 无决策状态标记
     */
    @NonNull2
    @JvmField
    public static final Object NO_DECISION = new Symbol("NO_DECISION");
}
