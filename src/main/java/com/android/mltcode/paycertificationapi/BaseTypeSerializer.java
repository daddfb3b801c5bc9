package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.impl.TypeSerializerBase;

/**
 * A Jackson type serializer that writes type ids from its IdResolver, in the form the subclass's
 * getTypeInclusion names.
 */
public abstract class BaseTypeSerializer extends TypeSerializerBase {
    public final IdResolver idResolver;
    public final BeanProperty property;

    protected BaseTypeSerializer(IdResolver idResolver, BeanProperty property) {
        super(idResolver, property);
        this.idResolver = idResolver;
        this.property = property;
    }
}
