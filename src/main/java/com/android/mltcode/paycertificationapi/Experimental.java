package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API whose use needs care; it carries no values.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Experimental {
}
