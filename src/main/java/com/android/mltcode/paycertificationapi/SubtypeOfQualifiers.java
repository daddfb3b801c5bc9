package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Meta-annotation of a type qualifier: the annotation classes it names.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SubtypeOfQualifiers {
    Class<?>[] value() default {};
}
