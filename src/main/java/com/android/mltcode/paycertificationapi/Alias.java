/*
 * Annotation for constructors and methods that holds an array of strings; it declares no
 * retention, so the default CLASS retention applies.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface Alias {
    String[] value();
}
