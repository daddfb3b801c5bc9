/*
 * Immutable blood pressure reading made of systolic and diastolic ints plus a long timestamp. It
 * has positional component accessors, copy helpers, and value-based equals and hashCode over all
 * three fields.
 */
package com.android.mltcode.paycertificationapi;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final  class BloodPressureData {
    public final int getSystolic() {
        return systolic;
    }

    public final int getDiastolic() {
        return diastolic;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public BloodPressureData(int systolic, int diastolic, long timestamp) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.timestamp = timestamp;
    }

     public final int component1() {
        return this.systolic;
     }

     public final int component2() {
        return this.diastolic;
     }

     public final long component3() {
        return this.timestamp;
     }

     @NonNull2
     public final BloodPressureData copy(int systolic, int diastolic, long timestamp) {
        return new BloodPressureData(systolic, diastolic, timestamp);
     }

     // Default-argument bridge for copy: each set bit in mask keeps the current value of that field
     public static BloodPressureData copy$default(BloodPressureData data, int systolic, int diastolic, long timestamp, int mask, Object unused) {
        // Example: mask 5 (bits 1 and 4) keeps the current systolic and timestamp and takes only
        // the new diastolic argument.
        return data.copy((mask & 1) != 0 ? data.systolic : systolic, (mask & 2) != 0 ? data.diastolic : diastolic, (mask & 4) != 0 ? data.timestamp : timestamp);
     }

    public boolean equals(@Nullable2 Object other) {
        // The same reference returns true at once; otherwise a non-BloodPressureData or any
        // differing field returns false.
        if (this != other) {
            if (other instanceof BloodPressureData) {
                BloodPressureData arg = (BloodPressureData)other;
                if (this.systolic != arg.systolic) {
                    return false;
                }

                if (this.diastolic != arg.diastolic) {
                    return false;
                }

                if (this.timestamp != arg.timestamp) {
                    return false;
                }

            } else {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Combines the same fields as equals, so equal readings hash alike. Systolic 120 and
        // diastolic 80 give 117800 plus Long.hashCode(timestamp), with int overflow wrapping.
        return (Integer.hashCode(this.systolic) * 31 + Integer.hashCode(this.diastolic)) * 31 + Long.hashCode(this.timestamp);
    }

    @NonNull2
    public String toString() {
        // The printed class label differs from this class name and shows the timestamp under
        // mTime, which matters when searching logs.
        return "GoogleTransferBloodPressureData(systolic=" + this.systolic + ", diastolic=" + this.diastolic + ", mTime=" + this.timestamp + ')';
    }

    // static metadata
    public static final int STABILITY_FLAGS = 0;
    public final int systolic;
    public final int diastolic;
    public final long timestamp;
}
