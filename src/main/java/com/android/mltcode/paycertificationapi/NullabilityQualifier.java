package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use qualifier annotation, linked to {@link NullabilityChecker} through {@link QualifierMeta}.
 * <p>
 * 类型使用限定注解,通过 {@link QualifierMeta} 关联到 {@link NullabilityChecker}。
 */
@QualifierMeta(NullabilityChecker.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface NullabilityQualifier {
}
