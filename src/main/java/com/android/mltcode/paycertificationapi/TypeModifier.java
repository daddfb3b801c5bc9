/*
 * Abstract hook that takes a Jackson JavaType with its JDK Type, type bindings and TypeFactory,
 * and returns a JavaType chosen by a subclass.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeBindings;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Type;

public abstract class TypeModifier {
    public abstract JavaType modifyType(JavaType type, Type jdkType, TypeBindings bindings,
                                        TypeFactory typeFactory);
}
