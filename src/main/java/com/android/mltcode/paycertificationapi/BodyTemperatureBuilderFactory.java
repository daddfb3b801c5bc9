/*
 * Wraps the Health Connect BodyTemperatureRecord.Builder constructor in a static call, passing
 * metadata, time, the int measurement location and the temperature through unchanged; the caller
 * still sets any other fields and builds.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.BodyTemperatureRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Temperature;

import java.time.Instant;

public final class BodyTemperatureBuilderFactory {
    public static BodyTemperatureRecord.Builder createBuilder(Metadata metadata, Instant time,
            int measurementLocation, Temperature temperature) {
        return new BodyTemperatureRecord.Builder(metadata, time, measurementLocation, temperature);
    }
}
