/*
 * Static helper returning a Health Connect CyclingPedalingCadenceRecord.Builder; the metadata,
 * both instants and the raw sample list go unchanged to the builder's constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.CyclingPedalingCadenceRecord;
import android.health.connect.datatypes.Metadata;

import java.time.Instant;
import java.util.List;

public final class CyclingRecordFactory {
  public static CyclingPedalingCadenceRecord.Builder createBuilder(Metadata metadata, Instant instant, Instant instant2, List samples) {
    return new CyclingPedalingCadenceRecord.Builder(metadata, instant, instant2, samples);
  }
}
