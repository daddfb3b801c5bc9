package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * @Description: 类型限定注解，默认作用于异常参数位置（TypeUseLocation.EXCEPTION_PARAMETER）。
 */
@Target({})
@QualifierMarker
@Supertypes(ParentQualifier.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultLocations({TypeUseLocation.EXCEPTION_PARAMETER})
public @interface ExceptionParameterQualifier {

}
