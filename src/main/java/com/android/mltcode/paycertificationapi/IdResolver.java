package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsontype.PolymorphicTypeValidator;
import com.fasterxml.jackson.databind.jsontype.impl.ClassNameIdResolver;
import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Resolves type ids for BaseTypeSerializer: a value's id is its class name.
 */
public class IdResolver extends ClassNameIdResolver {
    public IdResolver(JavaType baseType, TypeFactory typeFactory, PolymorphicTypeValidator validator) {
        super(baseType, typeFactory, validator);
    }
}
