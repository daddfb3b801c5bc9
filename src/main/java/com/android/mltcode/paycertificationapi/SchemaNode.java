package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonObjectFormatVisitor;

/**
 * The schema of an object that SchemaAwareWriter deposits its property into.
 */
public interface SchemaNode extends JsonObjectFormatVisitor {
}
