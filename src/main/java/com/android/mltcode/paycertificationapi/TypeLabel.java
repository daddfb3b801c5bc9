package com.android.mltcode.paycertificationapi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Type parameter specifier.
 * <p>
 * Attach it to a type parameter or a type use to name its type.
 */
@SourceTarget(TypeLabelBase.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeLabel {

    /** Type names.
     * @return type names in this context
     */
    String[] value();

}
