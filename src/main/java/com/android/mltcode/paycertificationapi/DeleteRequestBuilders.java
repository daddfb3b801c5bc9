/*
 * Returns a fresh builder for Health Connect requests that delete medical resources.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.DeleteMedicalResourcesRequest;

public final class DeleteRequestBuilders {
    public static DeleteMedicalResourcesRequest.Builder newBuilder() {
        return new DeleteMedicalResourcesRequest.Builder();
    }
}
