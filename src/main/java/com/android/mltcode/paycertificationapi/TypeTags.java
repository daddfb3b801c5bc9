/*
 * Runtime-retained annotation for type uses and type parameters that carries a list of strings,
 * empty unless given, and is marked with QualifierMarker and an empty Supertypes list.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 可用于类型使用处和类型参数上的注解，value 为一组字符串。
 */

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Supertypes({})
@QualifierMarker
public @interface TypeTags {
    String[] value() default {};
}
