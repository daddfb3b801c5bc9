package com.android.mltcode.paycertificationapi;

import javax.xml.stream.XMLStreamException;

/**
 * An object that writes itself as an XML element through an XmlWriter.
 *
 * @param <T> the type written
 */
public interface XmlWritable<T extends XmlWritable<T>> {
    /**
     * Writes this object as an element named {@code name} (or its own name when null).
     */
    XmlWriter writeXml(XmlWriter writer, String name) throws XMLStreamException;
}
