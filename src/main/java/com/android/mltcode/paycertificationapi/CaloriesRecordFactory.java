/*
 * Static helper that builds a Health Connect TotalCaloriesBurnedRecord.Builder from metadata, a
 * start and end instant and an energy value, passing all four straight to the builder's
 * constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.TotalCaloriesBurnedRecord;
import android.health.connect.datatypes.units.Energy;

import java.time.Instant;

public final class CaloriesRecordFactory {
 public static TotalCaloriesBurnedRecord.Builder createBuilder(Metadata metadata, Instant startInstant, Instant endInstant, Energy energy) {
        return new TotalCaloriesBurnedRecord.Builder(metadata, startInstant, endInstant, energy);
    }
}
