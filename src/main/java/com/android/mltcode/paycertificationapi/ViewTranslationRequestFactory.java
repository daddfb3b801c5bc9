/*
 * Builds a ViewTranslationRequest.Builder from a static call, passing the autofill id and virtual
 * child id straight to the builder's constructor.
 */
package com.android.mltcode.paycertificationapi;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class ViewTranslationRequestFactory {
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(
            AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
    }
}
