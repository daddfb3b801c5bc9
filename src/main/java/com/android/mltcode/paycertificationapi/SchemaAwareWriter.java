/*
 * Contract for writing one property through a Jackson JsonGenerator, either as an object field or
 * as an array element, and for adding that property's description to a schema node.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.ser.PropertyWriter;

public interface SchemaAwareWriter {
    void serializeAsField(Object value, JsonGenerator g, SerializerProvider provider, PropertyWriter writer) throws Exception;

    void serializeAsElement(Object value, JsonGenerator g, SerializerProvider provider, PropertyWriter writer) throws Exception;

    void depositSchemaProperty(PropertyWriter writer, SchemaNode schemaNode, SerializerProvider provider)
            throws JsonMappingException;

    /**
     * Older overload that takes a Jackson ObjectNode in place of a SchemaNode; it is deprecated in
     * favour of the SchemaNode form.
     */
    @Deprecated
    void depositSchemaProperty(PropertyWriter writer, ObjectNode schemaNode, SerializerProvider provider)
            throws JsonMappingException;
}
