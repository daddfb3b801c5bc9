package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Type annotation that carries a unit prefix.
 */
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@ParentQualifier(UnitQualifier.class)
public @interface UnitPrefix {

  /**
   * The unit prefix included in this {@code @UnitPrefix} annotation.
   *
   * @return the unit prefix
   */
  Prefix value() default Prefix.one;
}
