package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

/**
 * Extended Builder supporting Text related things.
 */
public class TextBuilder implements CharAppender {
    /**
     * Content is buffer[0, size - trailingWhitespace). The buffer never grows, so callers must
     * stay within bufferSize chars.
     */
    public char[] buffer;
    public int size = 0;
    public final String nullText;
    public final char[] nullTextChars;
    public int trailingWhitespace = 0;

    /**
     * Creates a new {@link TextBuilder} with the specified buffer size.
     * @param bufferSize  buffer size
     * @param nullText null text
     */
    public TextBuilder(final int bufferSize, String nullText) {
        super();
        this.buffer = new char[bufferSize];
        this.nullText = nullText;
        if (nullText == null) {
            this.nullTextChars = null;
        } else {
            this.nullTextChars = nullText.toCharArray();
        }
    }

    /**
     * Returns the backing buffer.
     *
     * @return the backing buffer
     */
    @Override
    public char[] toCharArray() {
        // Returns the live backing array, not a copy. Its length is the capacity, not size.
        return this.buffer;
    }

    /**
     * Add the specified buffer content and reset the other buffer.
     *
     * @param buffer check buffer.
     */
    public void appendAndReset(TextBuilder buffer) {
        // Copies only the source's non-trailing chars; its trailing ones are dropped. A source
        // with size 6 and 2 trailing adds 4 chars, then is reset.
        System.arraycopy(buffer.buffer, 0, this.buffer, this.size, buffer.size - buffer.trailingWhitespace);
        this.size += buffer.size - buffer.trailingWhitespace;
        buffer.reset();
    }

    @Override
    public void compact() {
        // Only forgets the trailing count, so chars that were trailing become content.
        this.trailingWhitespace = 0;
    }

    /**
     * Returns the current content of the buffer as a char array and resets it.
     *
     * @return extract buffer as char array.
     */
    @Override
    public char[] getBuffer() {
        // When only trailing chars were written, nullTextChars is returned (null if nullText was
        // null). The builder is reset either way.
        char[] result = this.nullTextChars;
        if (this.size > this.trailingWhitespace) {
            result = Arrays.copyOf(this.buffer, this.size - this.trailingWhitespace);
        }
        this.size = 0;
        this.trailingWhitespace = 0;
        return result;
    }

    /**
     * Appends the character the given number of times.
     * @param ch character to append
     * @param count number of occurrences.
     */
    @Override
    public void insertAt(char ch, int count) {
        for (int i = 0; i < count; i++) {
            this.buffer[this.size++] = ch;
        }
    }

    @Override
    public void replaceChars(char ch, char terminator) {
        this.buffer[this.size++] = ch;
        // Chars at or below a space, or the terminator, extend the trailing run; any other char
        // ends it. For example, "ab  " leaves size 4, trailing 2.
        if (ch <= ' ' || ch == terminator) {
            this.trailingWhitespace++;
        } else {
            this.trailingWhitespace = 0;
        }
    }

    /**
     * Appends the character, counting it as trailing when it equals the terminator.
     *
     * @param ch character.
     */
    @Override
    public void replaceRange(char ch, char terminator) {
        this.buffer[this.size++] = ch;

        if (ch == terminator) {
            this.trailingWhitespace++;
        } else {
            this.trailingWhitespace = 0;
        }
    }



    @Override
    public void prepend(char ch)
    {
        final char[] buffer = this.buffer;
        // Shifts all content right by one, so the cost grows with size. The trailing count is
        // unchanged, because the new char goes at the front.
        System.arraycopy(buffer, 0, buffer, 1, this.size);
        buffer[0] = ch;
        this.size++;
    }


    @Override
    public int capacity() {
        return this.trailingWhitespace;
    }

    @Override
    public void push(char ch) {
        this.buffer[this.size++] = ch;

        if (ch <= ' ') {
            this.trailingWhitespace++;
        } else {
            this.trailingWhitespace = 0;
        }
    }


    @Override
    public void append(char c) {
        this.buffer[this.size++] = c;
    }

    @Override
    public final int length()
    {
        return this.size - this.trailingWhitespace;
    }


    @Override
    public String asString() {
        // Returns nullText when nothing but trailing chars was written, and resets like
        // getBuffer().
        String result = this.nullText;
        if (this.size > this.trailingWhitespace) {
            result = new String(this.buffer, 0, this.size - this.trailingWhitespace);
        }
        this.size = 0;
        this.trailingWhitespace = 0;
        return result;
    }


    @Override
    public void reset()
    {
        this.size = 0;
        this.trailingWhitespace = 0;
    }

    @Override
    public String toString()
    {
        // Unlike asString(), this does not reset the builder.
        if (this.size <= this.trailingWhitespace) {
            return this.nullText;
        }
        return new String(this.buffer, 0, this.size - this.trailingWhitespace);
    }
}
