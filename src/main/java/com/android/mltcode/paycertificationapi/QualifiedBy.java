/*
 * Runtime-retained meta-annotation, allowed only on annotation types, so reflection can read its
 * class list from the annotated qualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The qualifier the annotated type qualifier refines.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface QualifiedBy {
    /**
     * Has no default, so every use must supply it, even as an empty array.
     */
    Class<?>[] value();
}
