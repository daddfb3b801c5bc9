/*
 * Runtime-retained type-use qualifier for SourceTarget that carries a from and to int pair,
 * defaulting to 0 and Integer.MAX_VALUE.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierFor(SourceTarget.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeRange {

    int from() default 0;

    int to() default 2147483647;

}
