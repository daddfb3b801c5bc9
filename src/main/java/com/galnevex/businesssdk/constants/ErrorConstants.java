/*
 * Exposes one shared INSTANCE; the private constructor stops any other instance being made.
 */
package com.galnevex.businesssdk.constants;

import com.android.mltcode.paycertificationapi.NonNull2;

public final class ErrorConstants {

    @NonNull2
    public static final ErrorConstants INSTANCE = new ErrorConstants();

    private ErrorConstants() {
    }
}
