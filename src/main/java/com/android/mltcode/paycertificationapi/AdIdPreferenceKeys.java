package com.android.mltcode.paycertificationapi;

public interface AdIdPreferenceKeys {
    /**
     * Key for id flag
     */
    String ID_FLAG_KEY = "oa_id_flag";

    /**
     * Key for id limit state
     */
    String ID_LIMIT_STATE_KEY = "oa_id_limit_state";

    int ID_FLAG_DEFAULT = 0;
}
