/*
 * Annotation that restricts marked elements to use within the same library.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public @interface InternalApi {
}
