/*
 * Holds one AI coach plan and, when invoked with a callback, passes the plan and that callback to
 * BaseBleConnector.dispatchAICoachBeforePlan and returns its result; the static of factory is only
 * a shortcut for the constructor.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BleAICoachBeforePlan;

import kotlin.jvm.functions.Function1;

public final class AiCoachPlanInvoker implements Function1 {
    public final BleAICoachBeforePlan plan;

    public AiCoachPlanInvoker(BleAICoachBeforePlan bleAICoachBeforePlan) {
        this.plan = bleAICoachBeforePlan;
    }

    public static AiCoachPlanInvoker of(BleAICoachBeforePlan bleAICoachBeforePlan) {
        return new AiCoachPlanInvoker(bleAICoachBeforePlan);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be a BleHandleCallback, or the cast throws ClassCastException.
        return BaseBleConnector.dispatchAICoachBeforePlan(this.plan, (BleHandleCallback) obj);
    }
}
