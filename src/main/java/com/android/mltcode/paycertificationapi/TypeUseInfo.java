/*
 * Marker annotation with no elements, kept at runtime, placeable on type uses and type parameters,
 * and tagged RepeatedIn with TypeUseInfoList.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@RepeatedIn(TypeUseInfoList.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface TypeUseInfo {
}
