/*
 * Wraps the Health Connect MedicalResource.Builder constructor in a static method, which hands its
 * four arguments to that constructor unchanged and returns a new builder.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.FhirResource;
import android.health.connect.datatypes.FhirVersion;
import android.health.connect.datatypes.MedicalResource;

public final class MedicalResourceFactory {

    public static MedicalResource.Builder createBuilder(int i, String str, FhirVersion fhirVersion,
            FhirResource fhirResource) {
        return new MedicalResource.Builder(i, str, fhirVersion, fhirResource);
    }
}
