/*
 * A runtime annotation that can be placed on types and on other annotations, naming a Jackson
 * PropertyNamingStrategy class; left unset, it names the base PropertyNamingStrategy class.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ScopeMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
public @interface JsonNamingStrategy {
    Class<? extends PropertyNamingStrategy> value() default PropertyNamingStrategy.class;
}
