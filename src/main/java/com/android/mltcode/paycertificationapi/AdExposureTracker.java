/*
 * The exposure of one ad: recordExposure counts a sighting of its view, dispatchExposure hands
 * it to the ad's exposure listener.
 */
package com.android.mltcode.paycertificationapi;

public class AdExposureTracker {
    public int exposureCount;

    public Runnable exposureListener;

    public static void recordExposure(AdExposureTracker tracker) {
        tracker.exposureCount++;
    }

    public static void dispatchExposure(AdExposureTracker tracker) {
        if (tracker.exposureListener != null) {
            tracker.exposureListener.run();
        }
    }
}
