package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Meta-annotation of a type qualifier: the type-use locations it applies to.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultLocations {
    TypeUseLocation[] value() default {};
}
