/*
 * Marks APIs that Kotlin callers must opt in to, or compilation fails; the annotation is kept at
 * runtime.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@kotlin.RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalApi {
}
