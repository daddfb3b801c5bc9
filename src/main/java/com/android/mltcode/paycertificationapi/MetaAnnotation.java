/*
 * Lets one annotation class be attached to annotation declarations only, readable by reflection at
 * runtime, with value defaulting to Annotation.class.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MetaAnnotation {


    Class<? extends Annotation> value() default Annotation.class;
}
