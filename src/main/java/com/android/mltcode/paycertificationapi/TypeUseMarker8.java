/*
 * Defines a type qualifier for type uses and type parameters, kept at runtime. By default it
 * applies to explicit lower and upper bounds, and it is declared a subtype of TypeTags and
 * ParentQualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultLocations(value={TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@SubtypeOfQualifiers(value={TypeTags.class, ParentQualifier.class})
public @interface TypeUseMarker8 {
}
