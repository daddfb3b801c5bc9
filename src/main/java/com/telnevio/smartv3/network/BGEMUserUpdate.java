/*
 * Holds the relative path /glicemia/user/update with the same six keys as BGEMUserAuthorise; only
 * the path differs, so a change to one key value needs the same change in both classes to keep
 * them matching.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class BGEMUserUpdate {
    @NonNull
    public final static String URL = "/glicemia/user/update";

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
    public final static BGEMUserUpdate INSTANCE = new BGEMUserUpdate();

    private BGEMUserUpdate() {
    }
}
