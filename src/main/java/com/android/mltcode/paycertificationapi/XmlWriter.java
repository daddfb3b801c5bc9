/*
 * Wraps a StAX XMLStreamWriter in a fluent API where most instance methods return this writer, so
 * element, attribute and text writes can be chained. Typed helpers turn numbers, booleans and
 * bytes into text with String.valueOf or standard Base64, then pass it to writeText,
 * writeStringAttribute or a startElementNs and writeEndElement pair. Most variants that take an
 * object write nothing when it is null. Callers must follow StAX ordering: attributes and
 * namespace declarations go only right after a start element, and each started element is closed
 * with writeEndElement.
 */
package com.android.mltcode.paycertificationapi;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public final class XmlWriter implements AutoCloseable {
   public final XMLStreamWriter writer;
   /**
    * Created once when the class loads and reused by wrap and wrapStream.
    */
   public static final XMLOutputFactory factory = XMLOutputFactory.newInstance();

   public XmlWriter(XMLStreamWriter writer) {
      Objects.requireNonNull(writer, "'writer' cannot be null.");
      this.writer = writer;
   }

   public XmlWriter writeDefaultNamespace(String uri) throws XMLStreamException {
      // Skips the declaration when the default namespace in scope already equals uri, which avoids
      // a duplicate xmlns attribute. Otherwise setDefaultNamespace binds it for later element
      // names, and writeDefaultNamespace emits the xmlns attribute on the open start tag.
      if (Objects.equals(this.writer.getNamespaceContext().getNamespaceURI(""), uri)) {
         return this;
      } else {
         this.writer.setDefaultNamespace(uri);
         this.writer.writeDefaultNamespace(uri);
         return this;
      }
   }

   public XmlWriter writeStartDocument(String version, String encoding) throws XMLStreamException {
      // StAX takes encoding before version, so the arguments are passed in swapped order;
      // writeStartDocumentUtf8 passes version 1.0 with UTF-8.
      this.writer.writeStartDocument(encoding, version);
      return this;
   }

   public XmlWriter writeStartDocumentUtf8() throws XMLStreamException {
      return this.writeStartDocument("1.0", "UTF-8");
   }

   public XmlWriter writeText(String text) throws XMLStreamException {
      // Null writes nothing; any other string, even an empty one, goes through writeCharacters,
      // which escapes markup characters such as < and &.
      if (text == null) {
         return this;
      } else {
         this.writer.writeCharacters(text);
         return this;
      }
   }

   public XmlWriter writeCData(String text) throws XMLStreamException {
      // Unlike writeText, the content is written raw inside a CDATA section; null writes nothing.
      if (text == null) {
         return this;
      } else {
         this.writer.writeCData(text);
         return this;
      }
   }

   public XmlWriter writeFloatText(float value) throws XMLStreamException {
      // Uses Java's float formatting, so 1.5f becomes 1.5 and 1e10f becomes 1.0E10.
      return this.writeText(String.valueOf(value));
   }

   public XmlWriter writeDoubleText(double value) throws XMLStreamException {
      return this.writeText(String.valueOf(value));
   }

   public XmlWriter writeLongText(long value) throws XMLStreamException {
      return this.writeText(String.valueOf(value));
   }

   public XmlWriter writeIntText(int value) throws XMLStreamException {
      return this.writeText(String.valueOf(value));
   }

   public XmlWriter writeOptionalBooleanText(Boolean value) throws XMLStreamException {
      // A null Boolean writes nothing, whereas writeBooleanText always writes true or false.
      if (value == null) {
         return this;
      } else {
         return this.writeText(String.valueOf(value));
      }
   }

   public XmlWriter writeBooleanText(boolean value) throws XMLStreamException {
      return this.writeText(String.valueOf(value));
   }

   public XmlWriter writeNumberText(Number value) throws XMLStreamException {
      if (value == null) {
         return this;
      } else {
         return this.writeText(String.valueOf(value));
      }
   }

   public XmlWriter writeBase64Text(byte[] content) throws XMLStreamException {
      // Encodes with the standard Base64 alphabet and padding; for example, bytes {1, 2, 3} become
      // AQID. Null writes nothing.
      return content == null ? this : this.writeText(toBase64(content));
   }

   public XmlWriter writeStringElement(String localName, String text) throws XMLStreamException {
      return this.writeStringElementNs(null, localName, text);
   }

   public XmlWriter writeStringElementNs(String namespace, String localName, String text) throws XMLStreamException {
      // A null text skips the whole element rather than writing an empty one; otherwise the start
      // tag, text and end tag are written in one step.
      return text == null ? this : this.startElementNs(namespace, localName).writeText(text).writeEndElement();
   }

   public XmlWriter writeIntElementNoNs(String localName, int value) throws XMLStreamException {
      return this.writeIntElementNs(null, localName, value);
   }

   public XmlWriter writeIntElementNs(String namespace, String localName, int value) throws XMLStreamException {
      // Always writes the element, since an int has no absent value; the same holds for the float,
      // double, long and boolean element variants.
      return this.startElementNs(namespace, localName).writeIntText(value).writeEndElement();
   }

   public XmlWriter writeIntAttribute(String localName, int value) throws XMLStreamException {
      // Attributes must be written while a start tag is still open, before any text or child
      // element.
      return this.writeAttribute(localName, String.valueOf(value));
   }

   public XmlWriter writeIntAttributeNs(String namespace, String localName, int value) throws XMLStreamException {
      return this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeFloatElement(String localName, float value) throws XMLStreamException {
      return this.writeFloatElementNs(null, localName, value);
   }

   public XmlWriter writeFloatElementNs(String namespace, String localName, float value) throws XMLStreamException {
      return this.startElementNs(namespace, localName).writeFloatText(value).writeEndElement();
   }

   public XmlWriter writeFloatAttribute(String localName, float value) throws XMLStreamException {
      return this.writeAttribute(localName, String.valueOf(value));
   }

   public XmlWriter writeFloatAttributeNs(String namespace, String localName, float value) throws XMLStreamException {
      return this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeDoubleElement(String localName, double value) throws XMLStreamException {
      return this.writeDoubleElementNs(null, localName, value);
   }

   public XmlWriter writeDoubleElementNs(String namespace, String localName, double value) throws XMLStreamException {
      return this.startElementNs(namespace, localName).writeDoubleText(value).writeEndElement();
   }

   public XmlWriter writeDoubleAttribute(String localName, double value) throws XMLStreamException {
      return this.writeAttribute(localName, String.valueOf(value));
   }

   public XmlWriter writeDoubleAttributeNs(String namespace, String localName, double value) throws XMLStreamException {
      return this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeLongElement(String localName, long value) throws XMLStreamException {
      // With a null namespace, this resolves to the three-argument overload, which writes a plain
      // element without a namespace.
      return this.writeLongElement(null, localName, value);
   }

   public XmlWriter writeLongElement(String namespace, String localName, long value) throws XMLStreamException {
      return this.startElementNs(namespace, localName).writeLongText(value).writeEndElement();
   }

   public XmlWriter writeLongAttributeNoNs(String localName, long value) throws XMLStreamException {
      return this.writeAttribute(localName, String.valueOf(value));
   }

   public XmlWriter writeLongAttributeNs(String namespace, String localName, long value) throws XMLStreamException {
      return this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeNumberElementNoNs(String localName, Number value) throws XMLStreamException {
      return this.writeNumberElement(null, localName, value);
   }

   public XmlWriter writeNumberElement(String namespace, String localName, Number value) throws XMLStreamException {
      // Writes the value as an attribute on the open start tag, not as a child element, and a null
      // value writes nothing; writeNumberElementWithNs produces the element form.
      return value == null ? this : this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeNumberElementNoNsAlt(String localName, Number value) throws XMLStreamException {
      return this.writeNumberElementWithNs(null, localName, value);
   }

   public XmlWriter writeNumberElementWithNs(String namespace, String localName, Number value) throws XMLStreamException {
      // The element form: null writes nothing; otherwise the number's toString output becomes the
      // element text.
      return value == null ? this : this.startElementNs(namespace, localName).writeNumberText(value).writeEndElement();
   }

   public XmlWriter writeBooleanElement(String localName, boolean value) throws XMLStreamException {
      return this.writeBooleanElementNs(null, localName, value);
   }

   public XmlWriter writeBooleanElementNs(String namespace, String localName, boolean value) throws XMLStreamException {
      return this.startElementNs(namespace, localName).writeBooleanText(value).writeEndElement();
   }

   public XmlWriter writeOptionalBooleanElement(String namespace, String localName, Boolean value) throws XMLStreamException {
      // Writes an attribute rather than an element and skips null. writeOptionalBooleanAttribute
      // routes here, while writeOptionalBoolean goes to the element form below.
      return value == null ? this : this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeOptionalBooleanElementNs(String namespace, String localName, Boolean value) throws XMLStreamException {
      return value == null ? this : this.startElementNs(namespace, localName).writeBooleanText(value).writeEndElement();
   }

   public XmlWriter writeOptionalBooleanAttribute(String localName, Boolean value) throws XMLStreamException {
      return this.writeOptionalBooleanElement(null, localName, value);
   }

   public XmlWriter writeOptionalBoolean(String localName, Boolean value) throws XMLStreamException {
      return this.writeOptionalBooleanElementNs(null, localName, value);
   }

   public XmlWriter writeBooleanAttribute(String localName, boolean value) throws XMLStreamException {
      return this.writeAttribute(localName, String.valueOf(value));
   }

   public XmlWriter writeBooleanAttributeNs(String namespace, String localName, boolean value) throws XMLStreamException {
      return this.writeStringAttribute(namespace, localName, String.valueOf(value));
   }

   public XmlWriter writeAttribute(String localName, String value) throws XMLStreamException {
      return this.writeStringAttribute(null, localName, value);
   }

   public XmlWriter writeStringAttribute(String namespace, String localName, String value) throws XMLStreamException {
      // A null value skips the attribute, and a null namespace writes a plain attribute. With a
      // namespace, StAX expects that URI to be bound to a prefix already in scope, for example
      // through writeNamespace.
      if (value == null) {
         return this;
      } else if (namespace == null) {
         this.writer.writeAttribute(localName, value);
         return this;
      } else {
         this.writer.writeAttribute(namespace, localName, value);
         return this;
      }
   }

   public XmlWriter writeBytesElement(String namespace, String localName, byte[] bytesValue) throws XMLStreamException {
      // Writes the bytes as a Base64 attribute on the open start tag rather than as an element;
      // writeBase64Element is the element form, and null skips either one.
      return bytesValue == null ? this : this.writeStringAttribute(namespace, localName, toBase64(bytesValue));
   }

   public XmlWriter writeBytes(String localName, byte[] bytesValue) throws XMLStreamException {
      return this.writeBytesElement(null, localName, bytesValue);
   }

   public XmlWriter writeBase64ElementNoNs(String localName, byte[] base64Content) throws XMLStreamException {
      return this.writeBase64Element(null, localName, base64Content);
   }

   public XmlWriter writeBase64Element(String namespace, String localName, byte[] base64Content) throws XMLStreamException {
      return base64Content == null ? this : this.startElementNs(namespace, localName).writeBase64Text(base64Content).writeEndElement();
   }

   public XmlWriter writeEmptyElement(String localName) throws XMLStreamException {
      return this.writeEmptyElementNs(null, localName);
   }

   public XmlWriter writeEmptyElementNs(String namespace, String localName) throws XMLStreamException {
      // An empty element closes itself, so it must not be followed by writeEndElement; attributes
      // may still follow it.
      if (namespace == null) {
         this.writer.writeEmptyElement(localName);
         return this;
      } else {
         this.writer.writeEmptyElement(namespace, localName);
         return this;
      }
   }

   public XmlWriter startElement(String localName) throws XMLStreamException {
      return this.startElementNs(null, localName);
   }

   public XmlWriter startElementNs(String namespace, String localName) throws XMLStreamException {
      // Opens an element that stays open until a matching writeEndElement; the underlying StAX
      // writer tracks the nesting.
      if (namespace == null) {
         this.writer.writeStartElement(localName);
         return this;
      } else {
         this.writer.writeStartElement(namespace, localName);
         return this;
      }
   }

   public XmlWriter writeEndElement() throws XMLStreamException {
      this.writer.writeEndElement();
      return this;
   }

   public XmlWriter writeNamespace(String prefix, String namespaceUri) throws XMLStreamException {
      // A null prefix or the reserved xmlns prefix is treated as the default namespace. Otherwise
      // the declaration is skipped when the prefix already maps to the same URI in scope.
      // setPrefix binds the prefix for later names, and writeNamespace emits the xmlns:prefix
      // attribute.
      if (prefix != null && !"xmlns".equals(prefix)) {
         if (Objects.equals(this.writer.getNamespaceContext().getNamespaceURI(prefix), namespaceUri)) {
            return this;
         }
         this.writer.setPrefix(prefix, namespaceUri);
         this.writer.writeNamespace(prefix, namespaceUri);
         return this;
      } else {
         return this.writeDefaultNamespace(namespaceUri);
      }
   }

   public XmlWriter writeWithNoName(XmlWritable<?> writeable) throws XMLStreamException {
      return this.writeWith(writeable, null);
   }

   public XmlWriter writeWith(XmlWritable<?> writeable, String name) throws XMLStreamException {
      // A null writable writes nothing; otherwise the writable drives this writer itself, and
      // whatever its writeXml returns is passed back.
      return writeable == null ? this : writeable.writeXml(this, name);
   }

   @Override
   public void close() throws XMLStreamException {
      // Flushes buffered output before closing. The StAX close does not close the Writer or
      // OutputStream given to wrap, so the caller still owns that resource.
      this.writer.flush();
      this.writer.close();
   }

   public XmlWriter flush() throws XMLStreamException {
      this.writer.flush();
      return this;
   }

   public static String toBase64(byte[] bytes) {
      // Returns null for null input; the write helpers check for null before calling this.
      return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
   }

   public static XmlWriter wrap(Writer xml) throws XMLStreamException {
      Objects.requireNonNull(xml, "'xml' cannot be null.");
      // The XML is written to the given Writer, so the character encoding is whatever that Writer
      // uses.
      return new XmlWriter(factory.createXMLStreamWriter(xml));
   }

   public static XmlWriter wrapStream(OutputStream xml) throws XMLStreamException {
      Objects.requireNonNull(xml, "'xml' cannot be null.");
      // Bytes are always UTF-8 here, matching the encoding that writeStartDocumentUtf8 declares.
      return new XmlWriter(factory.createXMLStreamWriter(new OutputStreamWriter(xml, StandardCharsets.UTF_8)));
   }

   public static XmlWriter wrapWriter(XMLStreamWriter writer) {
      // Wraps an existing StAX writer; the constructor rejects null.
      return new XmlWriter(writer);
   }
}
