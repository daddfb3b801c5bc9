package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.provider.Settings;

/**
 * The system's animator duration scale (developer options); 1 when it was never set.
 */
public final class MotionSettings {
    public static float getAnimationScale(Context context) {
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
