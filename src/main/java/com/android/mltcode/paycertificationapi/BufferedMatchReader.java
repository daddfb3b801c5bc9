/*
 * Filters a character stream so that variable references are replaced as they are read. Chars are
 * pulled into a growable buffer and scanned for a variable prefix or an escaped prefix. The reader
 * then reads ahead to the matching suffix and hands that region to the substitutor before copying
 * it out. Substituted chars waiting at the front of the buffer are counted by pendingCount and
 * always go out before any new scanning. Once the latest fill hits end of input, the whole buffer
 * is substituted in one pass.
 */
package com.android.mltcode.paycertificationapi;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Objects;

import org.apache.commons.text.TextStringBuilder;

/**
 * Used to replace substrings within an input stream.
 */
public class BufferedMatchReader extends FilterReader {
    public static final int EOF = -1;

    public final VariableSubstitutor source;
    public final TextStringBuilder buffer = new TextStringBuilder();
    /**
     * The escape character followed by the variable prefix; its size is the lookahead the reader
     * keeps buffered before deciding whether a variable can start here.
     */
    public final TokenMatcher terminator;
    /**
     * Number of already substituted chars at the front of the buffer that are ready to emit;
     * hasPending treats only positive values as pending.
     */
    public int pendingCount;
    public boolean endReached;
    public final char[] singleChar = { Character.MIN_VALUE };

    /**
     * Constructs an instance.
     *
     * @param reader The underlying reader.
     * @param source The substitutor that does the replacing.
     */
    public BufferedMatchReader(final Reader reader, final VariableSubstitutor source) {
        super(reader);
        this.source = Objects.requireNonNull(source);
        this.terminator = MatcherFactory.INSTANCE.charMatcher(source.getEscapeChar())
                .andThen(source.getVariablePrefixMatcher());
    }

    /**
     * Extra chars needed so that length chars sit at or after offset; e.g. a buffer of 5 with
     * offset 3 and length 4 has 2 available, so 2 more are needed, and the result is 0 once enough
     * are present.
     */
    public final int bufferDeficit(final int length, final int offset) {
        final int available = buffer.size() - offset;
        return available >= length ? 0 : length - available;
    }

    public final int fillBuffer(final int length) throws IOException {
        final int charsRead = buffer.readFrom(in, length);
        this.endReached = charsRead == EOF;
        return charsRead;
    }

    public final boolean matchesAt(final TokenMatcher matcher, final int offset) {
        return matcher.matchLength(buffer, offset) == matcher.size();
    }

    public final boolean hasPending() {
        return pendingCount > 0;
    }

    public final int readInto(final int targetSize, final char[] cbuf, final int off, final int len) throws IOException {
        return drainOrReturn(fillBuffer(targetSize), cbuf, off, len);
    }

    /**
     * At end of input any leftover buffered chars are marked pending and copied out as they stand,
     * so EOF is returned only when nothing is left.
     */
    public final int drainOrReturn(final int readResult, final char[] cbuf, final int off, final int len) {
        if (readResult == EOF) {
            if (buffer.isNotEmpty()) {
                pendingCount = buffer.size();
                return drainBuffer(cbuf, off, len);
            }
            return EOF;
        }
        return readResult;
    }

    public final int drainBuffer(final char[] cbuf, final int off, final int len) {
        final int requestedSize = Math.min(buffer.length(), len);
        final int drained = buffer.drainChars(0, requestedSize, cbuf, off);
        pendingCount -= drained;
        if (buffer.isEmpty() || pendingCount == 0) {
            pendingCount = 0;
        }
        return drained;
    }

    @Override
    public int read() throws IOException {
        int readResult;
        do {
            // Delegates to the array read and tries again on a result of 0, so the method returns
            // either one char or EOF.
            readResult = read(singleChar, 0, 1);
            if (readResult == EOF) {
                return EOF;
            }
        } while (readResult < 1);
        return singleChar[0];
    }

    @Override
    public int read(final char[] cbuf, final int off, final int len) throws IOException {
        if (endReached && buffer.isEmpty()) {
            return EOF;
        }
        if (len <= 0) {
            return 0;
        }
        int resolvedOffset = off;
        int resolvedLen = len;
        // Pending output from an earlier substitution goes out first, and if it fills the whole
        // request no new input is read.
        if (hasPending()) {
            final int drained = drainBuffer(cbuf, resolvedOffset, Math.min(pendingCount, resolvedLen));
            if (drained == resolvedLen) {
                return resolvedLen;
            }
            resolvedOffset += drained;
            resolvedLen -= drained;
        }
        final int terminatorSize = this.terminator.size();

        fillBuffer(bufferDeficit(terminatorSize, 0));
        // With fewer buffered chars than the lookahead and a request shorter than it, no variable
        // can be recognised, so the buffer is copied out unchanged.
        if (buffer.length() < terminatorSize && resolvedLen < terminatorSize) {
            final int drained = resolvedOffset + drainBuffer(cbuf, resolvedOffset, resolvedLen);
            final int modifiedRead = drained - off;
            if (endReached && modifiedRead <= 0) { // Buffer ended during reading.
                return EOF;
            }
            return modifiedRead;
        }

        // Input has ended, so the whole buffer is substituted at once and the result becomes
        // pending output.
        if (endReached) {
            source.replaceIn(buffer);
            pendingCount = buffer.size();
            final int modifiedRead = resolvedOffset + drainBuffer(cbuf, resolvedOffset, resolvedLen) - off;
            if (endReached && modifiedRead <= 0) { // Buffer ended during reading.
                return EOF;
            }
            return modifiedRead;
        }

        // Try to find a beginning.
        int searchIndex = 0;
        final TokenMatcher beginSearchMatcher = source.getVariablePrefixMatcher();
        int searchLevel = 0;
        // Copies plain chars one at a time until the buffer starts with the prefix or the escaped
        // prefix, refilling to the lookahead size when the buffer runs short; a searchLevel of 1
        // means one open reference.
        while (resolvedLen > 0) {
            if (matchesAt(beginSearchMatcher, 0)) {
                searchIndex = beginSearchMatcher.size();
                searchLevel = 1;
                break;
            }
            if (matchesAt(terminator, 0)) {
                searchIndex = terminator.size();
                searchLevel = 1;
                break;
            }
            final int drained = drainBuffer(cbuf, resolvedOffset, 1);
            resolvedOffset += drained;
            resolvedLen -= drained;
            if (buffer.size() < terminatorSize) {
                final int modifiedRead = readInto(terminatorSize, cbuf, resolvedOffset, resolvedLen);
                if (!endReached && !hasPending()) {
                    continue;
                }
                final int drained2 =
                        (modifiedRead != EOF ? resolvedOffset + modifiedRead : resolvedOffset) - off;
                // When input has ended or leftover chars were emitted, returns the count written
                // since off, or EOF if that count is 0.
                return drained2 > 0 ? drained2 : EOF;
            }
        }

        if (resolvedLen > 0) {
            final TokenMatcher endSearchMatcher = source.getVariableSuffixMatcher();
            final int bufferLength = Math.max(terminatorSize, endSearchMatcher.size());
            fillBuffer(bufferDeficit(bufferLength, searchIndex));

            // Input ended before any suffix was found, so what is buffered is substituted as it
            // is.
            if (endReached) { // Input ended: replace in what is buffered.
                source.replaceIn(buffer);
                pendingCount = buffer.size();
                return resolvedOffset + drainBuffer(cbuf, resolvedOffset, resolvedLen) - off;
            }

            // Try to find an end.
            int level = searchLevel;
            // Tracks nesting: a suffix lowers the level, while a prefix or escaped prefix raises
            // it and is skipped whole. The scan stops when the level reaches 0, or when input is
            // exhausted and the index has passed the buffer.
            do {
                if (matchesAt(endSearchMatcher, searchIndex)) {
                    level -= 1;
                    searchIndex += 1;
                    if (level == 0) {
                        break;
                    }
                } else {
                    final int matchSize;
                    if (matchesAt(beginSearchMatcher, searchIndex)) {
                        level += 1;
                        matchSize = beginSearchMatcher.size();
                    } else {
                        if (!matchesAt(terminator, searchIndex)) {
                            searchIndex += 1;
                            continue;
                        }
                        level += 1;
                        matchSize = terminator.size();
                    }
                    searchIndex += matchSize;
                }
            } while (fillBuffer(bufferDeficit(bufferLength, searchIndex))
                    != EOF || searchIndex < buffer.size());

            // Replace up to the search position, then read out the result into the char buffer.
            final int clearLength = Math.max(0, buffer.size() - searchIndex);

            // clearLength was taken before this call because substitution changes the buffer
            // length; those trailing chars stay unscanned for the next read.
            source.replaceInRange(buffer, 0, Math.min(buffer.size(), searchIndex + 1));

            final int drained = Math.min(resolvedLen, buffer.size() - clearLength);

            // The new length of the substituted region; whatever does not fit in this request is
            // emitted first by the next call.
            pendingCount = buffer.size() - clearLength;

            drainBuffer(cbuf, resolvedOffset, drained);
            return resolvedOffset - off + drained;
        }
        // Reached only when the one-char copy loop filled the whole request.
        return len;
    }

}
