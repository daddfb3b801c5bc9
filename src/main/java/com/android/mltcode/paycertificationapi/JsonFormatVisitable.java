/*
 * Contract for types that describe their JSON format by calling back a visitor provider for a
 * given Jackson type.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;

public interface JsonFormatVisitable {
    void acceptJsonFormatVisitor(JsonFormatVisitorProvider jsonFormatVisitorProvider, JavaType javaType) throws JsonMappingException;
}
