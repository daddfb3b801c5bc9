/*
 * Opt-in marker: Kotlin code using an annotated declaration gets a warning unless it opts in; kept
 * in class files but not visible at runtime, and listed in generated docs.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.CLASS)
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@RequiresOptIn(
   level = RequiresOptIn.Level.WARNING
)
public @interface ObsoleteCoroutinesApi {
}
