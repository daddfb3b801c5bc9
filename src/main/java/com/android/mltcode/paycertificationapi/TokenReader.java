/*
 * Declares a character source over a Reader given by setInput. It has methods to read, peek, push
 * back, skip and match characters, and some of them collect characters into a CharAppender. It
 * also exposes position, length, trimming and stop controls.
 */
package com.android.mltcode.paycertificationapi;

import java.io.Reader;

public interface TokenReader {
	void setPosition(long position);

	long getPosition();

	long getLength();

	void pushChar(char c);

	char consumeChar(char cp);

	char nextChar();

	void unread(char c);

	void expectChar(char value);

	char peekChar(char length, CharAppender builder);

	char readChar(char length, CharAppender builder);

	void append(char cp);

	char[] getBuffer();

	char skipChar(char c, CharAppender builder);

	char readCharMatching(char what, CharAppender builder);

	char peekCharMatching(char what, CharAppender builder);

	void setInput(Reader reader);

	void stop();

	void setTrimming(boolean trimString);

	String getText();
}
