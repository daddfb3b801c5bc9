/*
 * Type-use annotation that qualifies a type with a unit prefix, defaulting to Prefix.one; it is
 * kept at runtime and grouped under PrefixDefaults.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@ParentQualifier(PrefixDefaults.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface PrefixedType {
    Prefix value() default Prefix.one;
}
