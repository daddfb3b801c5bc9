package com.android.mltcode.paycertificationapi;

import java.io.Reader;

/**
 * Position and length are long values, while every character passed in or returned is a single
 * char.
 */
public interface TokenReader {
	void setPosition(long position);

	long getPosition();

	long getLength();

	void pushChar(char c);

	char consumeChar(char cp);

	char nextChar();

	void unread(char c);

	void expectChar(char value);

	char peekChar(char length, CharBuilder2 builder);

	char readChar(char length, CharBuilder2 builder);

	void append(char cp);

	char[] getBuffer();

	char skipChar(char c, CharBuilder2 builder);

	char readCharMatching(char what, CharBuilder2 builder);

	char peekCharMatching(char what, CharBuilder2 builder);

	void setInput(Reader reader);

	void stop();

	void setTrimming(boolean trimString);

	String getText();
}
