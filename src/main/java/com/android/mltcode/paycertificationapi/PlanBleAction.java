package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAICoachGeneratePlan;

import kotlin.jvm.functions.Function1;

/**
 * The stored plan and the callback are handed to BaseBleConnector.dispatchAICoachPlan. The plan is kept as
 * passed, not copied.
 */
public final class PlanBleAction implements Function1 {
    public final BleAICoachGeneratePlan plan;

    public PlanBleAction(BleAICoachGeneratePlan bleAICoachGeneratePlan) {
        this.plan = bleAICoachGeneratePlan;
    }

    public static PlanBleAction create(BleAICoachGeneratePlan bleAICoachGeneratePlan) {
        return new PlanBleAction(bleAICoachGeneratePlan);
    }

    @Override
    public final Object invoke(Object callback) {
        // The argument must be a BleHandleCallback, or a ClassCastException is thrown.
        return BaseBleConnector.dispatchAICoachPlan(this.plan, (BleHandleCallback) callback);
    }
}
