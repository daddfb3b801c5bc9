/*
 * Wraps a personalized reminder click as a Function1, so that the click can be delivered later to
 * whichever BLE handle callback the function is invoked with.
 */
package com.android.mltcode.paycertificationapi;

import com.valrevia.smable3.component.BaseBleConnector;
import com.valrevia.smable3.component.BleHandleCallback;
import com.valrevia.smable3.entity.BlePersonalizedReminderClick;

import kotlin.jvm.functions.Function1;

public final class ReminderClickFunction implements Function1 {
    public final BlePersonalizedReminderClick click;

    public ReminderClickFunction(BlePersonalizedReminderClick click) {
        this.click = click;
    }

    public static ReminderClickFunction of(BlePersonalizedReminderClick click) {
        return new ReminderClickFunction(click);
    }


    /**
     * The argument must be a BleHandleCallback, or the cast throws; the result of
     * notifyPersonalizedReminderClick is passed back unchanged.
     */
    @Override
    public final Object invoke(Object p1) {
        return BaseBleConnector.notifyPersonalizedReminderClick(this.click, (BleHandleCallback) p1);
    }
}
