/*
 * Abstract request base that passes options up to BaseRequest and stores its own copy of a key
 * set, a JSON object and a timeout in milliseconds.
 */
package com.android.mltcode.paycertificationapi;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class RequestParams extends BaseRequest {
    public final HashSet<String> keys;
    public final JSONObject json;
    public final long timeoutMillis;

    public RequestParams(BaseRequest.Options options, HashSet<String> set, JSONObject jSONObject, long timeoutMillis) {
        super(options);
        // Copying means later changes to the caller's set leave keys unchanged; a null set makes
        // addAll throw.
        HashSet<String> hashSet = new HashSet<>();
        this.keys = hashSet;
        hashSet.addAll(set);
        // Only the reference is stored, so this object and the caller share the same JSONObject.
        this.json = jSONObject;
        this.timeoutMillis = timeoutMillis;
    }
}
