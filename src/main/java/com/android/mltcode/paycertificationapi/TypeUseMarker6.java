/*
 * Declares a marker annotation with no elements; it lists twelve qualifier classes in
 * SupertypeQualifiers and explicit lower and upper bounds in TargetTypeLocations.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Runtime retention keeps it readable through reflection, and the targets allow it on type uses
 * and type parameters.
 */
@SupertypeQualifiers({SubtypeAlpha.class, SubtypeBravo.class, SubtypeCharlie.class, SubtypeDelta.class, SubtypeEcho.class, SubtypeFoxtrot.class, TypeLabel.class, SubtypeHotel.class, SubtypeIndia.class, SubtypeJuliet.class, SubtypeKilo.class, SourceOnlyMarker.class})
@Marker3
@TargetTypeLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker6 {
}
