/*
 * Runtime-retained annotation that lists string tags on a method or constructor so reflection can
 * read them. The nested Container holds several MethodTags at once, and both are marked with
 * QualifierMeta naming TagQualifier.
 */
package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@QualifierMeta(qualifier = TagQualifier.class)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodTags {
    String[] value();

    @QualifierMeta(qualifier = TagQualifier.class)
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface Container {
        MethodTags[] value();
    }
}
