package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scopes a token is asked for.
 */
public class TokenRequestContext {
    public final List<String> scopes = new ArrayList<>();

    public TokenRequestContext addScopes(String... scopes) {
        Collections.addAll(this.scopes, scopes);
        return this;
    }

    public List<String> getScopes() {
        return scopes;
    }
}
