/*
 * Holds only the relative path for the workout upload request and one shared instance of the
 * class.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class UploadWorkout {
    @NonNull2 public static final String URL = "/ble_workout/upload";

    @NonNull2 public static final UploadWorkout INSTANCE = new UploadWorkout();

    private UploadWorkout() {
    }
}
