/*
 * Holds only the relative path /glicemia/analysis, with no key names, and a single INSTANCE.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BGEMAnalysis {
    @NonNull
    public final static String URL = "/glicemia/analysis";

    @NonNull
    public final static BGEMAnalysis INSTANCE = new BGEMAnalysis();

    private BGEMAnalysis() {
    }
}
