/*
 * Field annotation kept at run time so reflection can read it, carrying one annotation type in its
 * when element.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ConditionalFieldQualifier {

    // Only annotation types compile here; any other class is rejected.
    Class<? extends Annotation> when();
}
