package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API meant for few, careful uses (such as a dispatcher holding its own thread); it
 * carries no values.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface LimitedUseApi {
}
