/*
 * Static wrapper around the Health Connect MedicalDataSource.Builder constructor, forwarding
 * package name, display name, web endpoint Uri, base URI string and FHIR version unchanged and
 * returning the builder unbuilt.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.FhirVersion;
import android.health.connect.datatypes.MedicalDataSource;
import android.net.Uri;

public final class MedicalDataSourceFactory {
    public static MedicalDataSource.Builder
    createBuilder(String packageName, String displayName, Uri webEndpoint, String baseUri,
            FhirVersion fhirVersion) {
        return new MedicalDataSource.Builder(packageName, displayName, webEndpoint, baseUri,
                fhirVersion);
    }
}
