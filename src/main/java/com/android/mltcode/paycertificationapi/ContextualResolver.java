/*
 * Declares a single hook that builds a deserializer from the deserialization context and the
 * property being handled, throwing JsonMappingException when it cannot.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonDeserializer;

public interface ContextualResolver
{
  JsonDeserializer<?> createContextual(DeserializationContext ctxt,
                                       BeanProperty property) throws JsonMappingException;
}
