/*
 * Adapts a p0 instance to the pgla interface so code written against the interface can use it.
 * Arguments and return values pass through unchanged.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Map;

// Forwards every call to the wrapped instance
public final class DelegatingPglBridge implements ms.bz.bd.c.Pgl.q0.pgla {
    public final ms.bz.bd.c.Pgl.q0.pgla delegate;

    /**
     * The parameter is typed as the concrete p0 class but is stored in a pgla field, so p0 must
     * itself implement pgla.
     */
    public DelegatingPglBridge(ms.bz.bd.c.Pgl.p0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map<String, String> OLlOOa(String value, byte[] data) {
        return delegate.OLlOOa(value, data);
    }

    @Override
    public void Oa0LoaLl(String value) {
        delegate.Oa0LoaLl(value);
    }

    @Override
    public void OaO(int value) {
        delegate.OaO(value);
    }

    @Override
    public void Ol(String value) {
        delegate.Ol(value);
    }

    @Override
    public void aLaOoLoao(String value) {
        delegate.aLaOoLoao(value);
    }

    @Override
    public String getToken() {
        return delegate.getToken();
    }

    @Override
    public void oa(String value) {
        delegate.oa(value);
    }
}
