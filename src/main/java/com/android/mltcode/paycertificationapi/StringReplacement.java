/*
 * A runtime annotation for fields that carries three strings, from, subsequence and to. None of
 * them has a default, so every use must set all three.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface StringReplacement {
    @MethodMarker
    String from();

    @MethodMarker
    String subsequence();

    @MethodMarker
    String to();
}
