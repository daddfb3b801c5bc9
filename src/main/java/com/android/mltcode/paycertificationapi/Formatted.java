/*
 * Runtime annotation for fields and methods that holds a required array of formats and an options
 * array, which is empty unless given.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies formats and options for a field or method.
 */

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Formatted {
    String[] formats();

    String[] options() default {};
}
