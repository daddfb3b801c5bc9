/*
 * Holds the relative path /glicemia/user/authorise and six keys; the key values match
 * BGEMUserUpdate exactly, and high_cholesterol and family_history use underscores where keys such
 * as projectId elsewhere use camel case.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BGEMUserAuthorise {
    @NonNull
    public final static String URL = "/glicemia/user/authorise";

    @NonNull
    public final static String GENDER = "gender";

    @NonNull
    public final static String AGE = "age";

    @NonNull
    public final static String HEIGHT = "height";

    @NonNull
    public final static String WEIGHT = "weight";

    @NonNull
    public final static String HIGH_CHOLESTEROL = "high_cholesterol";

    @NonNull
    public final static String FAMILY_HISTORY = "family_history";

    @NonNull
    public final static BGEMUserAuthorise INSTANCE = new BGEMUserAuthorise();

    private BGEMUserAuthorise() {
    }
}
