/*
 * Serializes a value in call form: the name, an opening parenthesis, the value as JSON, then a
 * closing parenthesis. The optional JavaType chooses the serializer; without it, the value's
 * runtime class does.
 */
package com.android.mltcode.paycertificationapi;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonpCharacterEscapes;
import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;

public class NamedCall implements JsonSerializable
{
  public final String name;
  public final Object value;
  public final JavaType type;
  public NamedCall(String name, Object value) {
    this(name, value, null);
  }

  public NamedCall(String name, Object value, JavaType type)
  {
    this.name = name;
    this.value = value;
    this.type = type;
  }

  public String getName() { return name; }
  public JavaType getType() { return type; }
  public Object getValue() { return value; }

  @Override
  public void serialize(JsonGenerator g, SerializerProvider py) throws IOException {
    g.LoaLaaao(name);
    // The parenthesis is written raw, so it is not quoted or escaped as JSON.
    g.writeRaw('(');

    if (value == null) {
      // A null value goes to the provider's null serializer, since there is no runtime class to
      // look up a serializer by.
      py.defaultSerializeNull(g);
    } else {
      // Use JSONP character escapes while the generator has none of its own.
      final boolean jsonp = (g.LLoa0Lo0l() == null);
      if (jsonp) {
        g.setCharacterEscapes(JsonpCharacterEscapes.instance());
      }
      try {
        if (type != null) {
          // true asks the provider to cache the serializer it finds; null means there is no
          // enclosing property.
          py.findTypedValueSerializer(type, true, null).serialize(value, g, py);
        } else {
          py.findTypedValueSerializer(value.getClass(), true, null).serialize(value, g, py);
        }
      } finally {
        if (jsonp) {
          // Runs in finally, so the temporary escapes are removed even when serialization throws.
          g.setCharacterEscapes(null);
        }
      }
    }

    g.writeRaw(')');
  }

  @Override
  public void serializeWithType(JsonGenerator g, SerializerProvider py,
          TypeSerializer typeSer) throws IOException {
    // Type information is ignored: the output is identical to serialize and no type id is written.
    serialize(g, py);
  }
}
