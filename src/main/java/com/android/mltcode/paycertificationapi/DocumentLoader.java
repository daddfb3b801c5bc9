package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Loads XML documents, parsing each source with a new builder of its factory.
 */
public class DocumentLoader {
    public final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    public Document load(InputSource input) throws ParserConfigurationException, SAXException, IOException {
        return new InputSourceDocument(this, input).parse(factory.newDocumentBuilder());
    }

    /** Where a document is read from. */
    public interface DocumentSource {
        Document parse(DocumentBuilder documentBuilder) throws SAXException, IOException;
    }
}
