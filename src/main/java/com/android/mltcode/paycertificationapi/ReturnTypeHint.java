/*
 * Method annotation naming an Azure core ReturnType; class-file retention keeps it out of runtime
 * reflection.
 */
package com.android.mltcode.paycertificationapi;

import com.azure.core.annotation.ReturnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReturnTypeHint {
	ReturnType returns();
}
