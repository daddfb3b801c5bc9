/*
 * Runtime-retained annotation handled by MarkerProcessor. Its empty @Target means it cannot
 * annotate any declaration directly.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HandledBy(MarkerProcessor.class)
@Marker3 @Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({}) public @interface MarkerAnnotation2 {

}
