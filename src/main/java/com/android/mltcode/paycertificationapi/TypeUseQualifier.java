/*
 * Documented annotation kept at runtime, usable on type uses and type parameters, marked as a
 * qualifier with an empty QualifierHierarchy.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@QualifierMarker
@Retention(RetentionPolicy.RUNTIME)
@QualifierHierarchy({})
public @interface TypeUseQualifier {
}
