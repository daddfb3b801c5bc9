/*
 * Runtime-retained JSR-305 type-qualifier annotation whose when attribute defaults to When.ALWAYS
 * for annotated elements.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.TypeQualifier;
import javax.annotation.meta.When;

@TypeQualifier
@Documented
@Retention(value= RetentionPolicy.RUNTIME)
public @interface NonNullMarker {
    When when() default When.ALWAYS;
}
