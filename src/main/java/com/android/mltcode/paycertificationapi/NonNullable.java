package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation; it carries no values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNullable {
}
