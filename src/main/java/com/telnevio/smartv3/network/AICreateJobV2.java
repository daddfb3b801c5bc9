/*
 * Holds the relative path /ai/generateImg and its key names; QUERY here is text, not query as in
 * AigcCreateJob, and a private constructor makes INSTANCE the only object.
 */
package com.telnevio.smartv3.network;

import com.android.mltcode.paycertificationapi.NonNull;

public final class AICreateJobV2 {
    @NonNull
    public final static String URL = "/ai/generateImg";

    @NonNull
    public final static String PROJECT_ID = "projectId";

    @NonNull
    public final static String QUERY = "text";

    @NonNull
    public final static String AI_MODEL = "model";

    @NonNull
    public final static String AI_Stream = "stream";

    @NonNull
    public final static String AI_EXTRA = "extra";

    @NonNull
    public final static AICreateJobV2 INSTANCE = new AICreateJobV2();

    private AICreateJobV2() {
    }
}
