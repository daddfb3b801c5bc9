/*
 * Wraps the Health Connect BloodPressureRecord.Builder constructor in a static call, passing
 * metadata, time, measurement location, systolic and diastolic pressure and body position through
 * unchanged.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BloodPressureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Pressure;

import java.time.Instant;

public final class BloodPressureBuilderFactory {
    public static BloodPressureRecord.Builder createBuilder(Metadata metadata, Instant time, int measurementLocation, Pressure systolic, Pressure diastolic, int bodyPosition) {
        return new BloodPressureRecord.Builder(metadata, time, measurementLocation, systolic, diastolic, bodyPosition);
    }
}
