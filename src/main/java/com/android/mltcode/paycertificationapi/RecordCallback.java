package com.android.mltcode.paycertificationapi;

import java.util.Map;

/**
 * Callback receiving a tag, an int code, three untyped arguments and a raw Map of extras.
 */
public interface RecordCallback {
    void onRecord(String tag, int code, Object arg1, Object arg2, Object arg3, Map extras);
}
