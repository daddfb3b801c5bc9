/*
 * Declares a runtime-retained type-use annotation whose @SubtypeOf lists both ParentQualifier and
 * OtherParentQualifier as its parents.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({ParentQualifier.class, OtherParentQualifier.class})
public @interface TypeConstraint {
}
