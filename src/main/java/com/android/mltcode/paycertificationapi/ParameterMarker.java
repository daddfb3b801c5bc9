/*
 * Marker annotation for parameters, itself tagged with QualifierMarker; runtime retention keeps it
 * readable through reflection, and Documented puts it in generated docs.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@QualifierMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker {
}
