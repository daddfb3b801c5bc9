/*
 * Documented, runtime-retained marker annotation for type uses and type parameters, with no
 * members, carrying QualifierMarker, empty QualifierParents and Marker3.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierMarker
@QualifierParents({})
@Marker3
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ApiMarker {
}
