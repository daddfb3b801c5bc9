package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-retained, documented annotation whose empty target list lets it sit on no declaration; it
 * is dropped after compilation.
 */
@Target({})
@MetaQualifier({})
@Marker3
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Internal {
}
