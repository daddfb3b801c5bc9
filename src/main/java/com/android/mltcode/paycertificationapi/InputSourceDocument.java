/*
 * Adapts a SAX InputSource to the loader's document-source interface. parse hands the stored
 * source to the given DocumentBuilder, and toString labels it in the form "input source [...]".
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class InputSourceDocument implements DocumentLoader.DocumentSource {

	public final DocumentLoader owner;

	public final InputSource source;

	public InputSourceDocument(DocumentLoader owner, InputSource source) {
		this.owner = owner;
		this.source = source;
	}

	@Override
	public Document parse(DocumentBuilder documentBuilder) throws SAXException, IOException {
		return documentBuilder.parse(source);
	}

	@Override
	public String toString() {
		return new StringBuffer().append("input source [")
				.append(source.toString()).append("]").toString();
	}

}
