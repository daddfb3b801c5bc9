package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.ArrayUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Provides utility methods that behave similar to the {@link String} or
 * {@link StringBuilder#indexOf(String)} methods, but take arguments of type
 * {@link CharSequence} instead of {@link String}.
 */
public class CharSequenceUtils {

    /**
     * Represents a failed index search.
     */
    public static final int INDEX_NOT_FOUND = -1;

    /**
     * Search lengths up to this limit are delegated to the built-in {@code lastIndexOf}.
     */
    public static final int SMALL_STRING_LIMIT = 16;

    /**
     * Returns a new {@code CharSequence} that is a subsequence of this
     * sequence starting with the {@code char} value at the specified index.
     *
     * <p>This provides the {@code CharSequence} equivalent to {@link String#substring(int)}.
     * The length (in {@code char}) of the returned sequence is {@code length() - start},
     * so if {@code start == end} then an empty sequence is returned.</p>
     *
     * @param cs  the specified subsequence, null returns null
     * @param start  the start index, inclusive, valid
     * @return a new subsequence, may be null
     * @throws IndexOutOfBoundsException if {@code start} is negative or if
     *  {@code start} is greater than {@code length()}
     */
    public static CharSequence subSequence(final CharSequence cs, final int start) {
        return cs == null ? null : cs.subSequence(start, cs.length());
    }

    /**
     * Tests if the subregion on each end of the {@code searchSequence} matches the {@code csSequence} at the given index.
     *
     * @param csSequence The {@code CharSequence} to be processed
     * @param searchSequence The {@code CharSequence} whose both ends should be checked against the csSequence
     * @param length The length of the subregion of the {@code CharSequence} to be processed. Must be a valid length
     * @param searchIndex The index of the {@code CharSequence} to be processed. Must be a valid index.
     * @return boolean
     */
    public static boolean matchesBothEnds(
            final CharSequence csSequence,
            final CharSequence searchSequence,
            final int length, final int searchIndex) {

        // Index 0 is skipped because the caller has already matched the first char. Pairs are
        // compared from both ends inward. For length 5 this checks (1,4) and then (2,3). Length 1
        // checks nothing and returns true.
        for (int i = 1, j = length - 1; i <= j; i++, j--) {
            if (csSequence.charAt(searchIndex + i) != searchSequence.charAt(i)
                    || csSequence.charAt(searchIndex + j) != searchSequence.charAt(j)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Green implementation of toCharArray.
     *
     * @param cs the {@code CharSequence} to be processed
     * @return the resulting char array
     */
    public static char[] toCharArray(final CharSequence cs) {
        final int sz = StringUtils.length(cs);
        // Empty input returns the shared EMPTY_CHAR_ARRAY instead of allocating.
        if (sz == 0) {
            return ArrayUtils.EMPTY_CHAR_ARRAY;
        }
        // A String copies itself. Other types are copied one char at a time.
        if (cs instanceof String) {
            return ((String) cs).toCharArray();
        }
        final char[] array = new char[sz];
        for (int i = 0; i < sz; i++) {
            array[i] = cs.charAt(i);
        }
        return array;
    }

    /**
     * Green implementation of lastIndexOf.
     *
     * @param cs the {@code CharSequence} to be processed
     * @param searchChar the {@code CharSequence} to be found
     * @param start the start index
     * @return the index where the search CharSequence has been found
     */
    public static int lastIndexOf2(final CharSequence cs, final CharSequence searchChar, final int start) {
        // When both sides are built-in text types, their own lastIndexOf handles start, including
        // out-of-range values.
        if (searchChar instanceof String) {
            if (cs instanceof String) {
                return ((String) cs).lastIndexOf((String) searchChar, start);
            }
            if (cs instanceof StringBuilder) {
                return ((StringBuilder) cs).lastIndexOf(searchChar.toString(), start);
            }
            if (cs instanceof StringBuffer) {
                return ((StringBuffer) cs).lastIndexOf(searchChar.toString(), start);
            }
        }

        final int len = cs.length();
        final int searchLen = searchChar.length();
        // A start past the end is clamped to len. A negative start, or a search longer than cs,
        // means no match.
        int searchStart = Math.min(start, len);

        if (searchStart < 0 ||  searchLen < 0 || searchLen > len) {
            return INDEX_NOT_FOUND;
        }

        // An empty search matches at the clamped start. For example, len 5 with start 9 returns 5.
        if (searchLen == 0) {
            return searchStart;
        }

        // Reached only when searchChar is not a String, so it is turned into one via toString().
        if (searchLen <= SMALL_STRING_LIMIT) {
            if (cs instanceof String) {
                return ((String) cs).lastIndexOf(searchChar.toString(), searchStart);
            }
            if (cs instanceof StringBuilder) {
                return ((StringBuilder) cs).lastIndexOf(searchChar.toString(), searchStart);
            }
            if (cs instanceof StringBuffer) {
                return ((StringBuffer) cs).lastIndexOf(searchChar.toString(), searchStart);
            }
        }

        // the match cannot start later than len - searchLen
        if (searchStart + searchLen > len) {
            // Example: len 10, searchLen 4, start 9 gives 6, the last index where 4 chars still
            // fit.
            searchStart = len - searchLen;
        }

        // Scans backward for the first char. matchesBothEnds then checks the rest of the
        // candidate.
        char firstChar = searchChar.charAt(0);
        while (true) {
            while (cs.charAt(searchStart) != firstChar) {
                searchStart--;
                if (searchStart < 0) {
                    return INDEX_NOT_FOUND;
                }
            }
            if (matchesBothEnds(cs, searchChar, searchLen, searchStart)) {
                return searchStart;
            }
            // Steps past a failed candidate; without this the same index would be retried forever.
            searchStart--;
            if (searchStart < 0) {
                return INDEX_NOT_FOUND;
            }
        }
    }


    /**
     * Green implementation of regionMatches.
     *
     * @param cs the {@code CharSequence} to be processed
     * @param ignoreCase whether or not to be case insensitive
     * @param thisStart the index to start on the {@code cs} CharSequence
     * @param substring the {@code CharSequence} to be looked for
     * @param start the index to start on the {@code substring} CharSequence
     * @param length character length of the region
     * @return whether the region matched
     */
    public static boolean regionMatches2(final CharSequence cs, final boolean ignoreCase, final int thisStart,
                                 final CharSequence substring, final int start, final int length)    {
        // Two Strings use String.regionMatches. Other types are compared char by char below.
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        }
        int index1 = thisStart;
        int index2 = start;
        int tmpLen = length;
        final int srcLen = cs.length() - thisStart;
        final int otherLen = substring.length() - start;

        // Negative indexes or length return false instead of throwing.
        if (thisStart < 0 || start < 0 || length < 0) {
            return false;
        }
        // The region must fit inside what remains of both sequences after their start indexes.
        if (srcLen < length || otherLen < length) {
            return false;
        }

        while (tmpLen-- > 0) {
            final char c1 = cs.charAt(index1++);
            final char c2 = substring.charAt(index2++);

            if (c1 == c2) {
                continue;
            }

            if (!ignoreCase) {
                return false;
            }

            // Case-insensitive compare checks uppercase, then lowercase. Some chars only match
            // after the lowercase step.
            final char u1 = Character.toUpperCase(c1);
            final char u2 = Character.toUpperCase(c2);
            if (u1 != u2 && Character.toLowerCase(u1) != Character.toLowerCase(u2)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Green implementation of indexOf.
     *
     * @param cs the {@code CharSequence} to be processed
     * @param searchChar the {@code CharSequence} to be found
     * @param start the start index
     * @return the index where the search CharSequence has been found
     */
    public static int indexOf2(final CharSequence cs, final CharSequence searchChar, final int start) {
        // Each built-in type uses its own indexOf. Any other CharSequence is first copied to a
        // String.
        if (cs instanceof String) {
            return ((String) cs).indexOf(searchChar.toString(), start);
        }
        if (cs instanceof StringBuilder) {
            return ((StringBuilder) cs).indexOf(searchChar.toString(), start);
        }
        if (cs instanceof StringBuffer) {
            return ((StringBuffer) cs).indexOf(searchChar.toString(), start);
        }
        return cs.toString().indexOf(searchChar.toString(), start);
    }

    /**
     * Green implementation of indexOf for a code point.
     *
     * @param cs the {@code CharSequence} to be processed
     * @param searchChar the code point to be found
     * @param start the start index
     * @return the index where the code point has been found
     */
    public static int indexOfCodePoint(final CharSequence cs, final int searchChar, int start) {
        if (cs instanceof String) {
            return ((String) cs).indexOf(searchChar, start);
        }
        final int sz = cs.length();
        // A negative start is treated as 0.
        if (start < 0) {
            start = 0;
        }
        // A char below the supplementary range is matched against single chars.
        if (searchChar < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            for (int i = start; i < sz; i++) {
                if (cs.charAt(i) == searchChar) {
                    return i;
                }
            }
            return INDEX_NOT_FOUND;
        }
        //supplementary characters
        if (searchChar <= Character.MAX_CODE_POINT) {
            final char[] chars = Character.toChars(searchChar);
            // A surrogate pair needs two chars, so the last possible start is sz - 2.
            for (int i = start; i < sz - 1; i++) {
                final char high = cs.charAt(i);
                final char low = cs.charAt(i + 1);
                if (high == chars[0] && low == chars[1]) {
                    return i;
                }
            }
        }
        return INDEX_NOT_FOUND;
    }

    /**
     * Green implementation of lastIndexOf for a code point.
     *
     * @param cs the {@code CharSequence} to be processed
     * @param searchChar the code point to be found
     * @param start the start index
     * @return the index where the code point has been found
     */
    public static int lastIndexOfCodePoint(final CharSequence cs, final int searchChar, int start) {
        if (cs instanceof String) {
            return ((String) cs).lastIndexOf(searchChar, start);
        }
        final int sz = cs.length();
        // A negative start finds nothing. A start past the end is clamped to the last index.
        if (start < 0) {
            return INDEX_NOT_FOUND;
        }
        if (start >= sz) {
            start = sz - 1;
        }
        if (searchChar < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            for (int i = start; i >= 0; --i) {
                if (cs.charAt(i) == searchChar) {
                    return i;
                }
            }
            return INDEX_NOT_FOUND;
        }
        //supplementary characters
        if (searchChar <= Character.MAX_CODE_POINT) {
            final char[] chars = Character.toChars(searchChar);
            // a surrogate pair cannot start at the last index
            if (start == sz - 1) {
                start--;
            }
            for (int i = start; i >= 0; i--) {
                final char high = cs.charAt(i);
                final char low = cs.charAt(i+1);
                if (chars[0] == high && chars[1] == low) {
                    return i;
                }
            }
        }

        return INDEX_NOT_FOUND;
    }
}
