/*
 * Jackson type serializer that writes type ids in WRAPPER_ARRAY style, as a two-element array of
 * type id then value.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.BeanProperty;

public class WrapperArrayTypeSerializer extends BaseTypeSerializer {
    public WrapperArrayTypeSerializer(IdResolver idResolver, BeanProperty property) {
        super(idResolver, property);
    }

    @Override
    public JsonTypeInfo.As getTypeInclusion() {
        return JsonTypeInfo.As.WRAPPER_ARRAY;
    }

    @Override
    public WrapperArrayTypeSerializer forProperty(BeanProperty property) {
        // The same property object returns this; otherwise a new serializer sharing idResolver is
        // made.
        return this.property == property ? this : new WrapperArrayTypeSerializer(this.idResolver, property);
    }
}
