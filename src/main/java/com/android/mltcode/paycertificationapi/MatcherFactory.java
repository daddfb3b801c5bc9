/*
 * Hands out TokenMatcher objects: shared constants for common characters, plus builders that
 * choose a Matchers variant by input size. Each sized builder returns NONE for zero items and a
 * SingleCharMatcher for one character. For more, andMatcher builds a SequenceMatcher, charsMatcher
 * and charsOf a StringMatcher, and charSetMatcher and charSetOf a CharSetMatcher.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public final class MatcherFactory {

    public static final Matchers.SingleCharMatcher COMMA = new Matchers.SingleCharMatcher(',');
    public static final Matchers.SingleCharMatcher DOUBLE_QUOTE = new Matchers.SingleCharMatcher('"');
    /**
     * The class has only static final fields, so this single instance serves all callers.
     */
    public static final MatcherFactory INSTANCE = new MatcherFactory();
    public static final Matchers.NoneMatcher NONE = new Matchers.NoneMatcher();

    public static final Matchers.CharSetMatcher QUOTES = new Matchers.CharSetMatcher("'\"".toCharArray());
    public static final Matchers.SingleCharMatcher SINGLE_QUOTE = new Matchers.SingleCharMatcher('\'');
    public static final Matchers.SingleCharMatcher SPACE = new Matchers.SingleCharMatcher(' ');
    /**
     * Space, tab, newline, carriage return and form feed. TRIM below is a separate
     * WhitespaceMatcher type.
     */
    public static final Matchers.CharSetMatcher WHITESPACE = new Matchers.CharSetMatcher(" \t\n\r\f".toCharArray());
    public static final Matchers.SingleCharMatcher TAB = new Matchers.SingleCharMatcher('\t');
    public static final Matchers.WhitespaceMatcher TRIM = new Matchers.WhitespaceMatcher();


    public TokenMatcher none() {
        return NONE;
    }

    public TokenMatcher whitespaceMatcher() {
        return WHITESPACE;
    }

    /**
     * ArrayUtils.getLength gives 0 for null, so a null array yields NONE. A single matcher is
     * returned as is, not wrapped.
     */
    public TokenMatcher andMatcher(TokenMatcher... matchers) {
        switch (ArrayUtils.getLength(matchers)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return matchers[0];
            default: // n > 1
                return new Matchers.SequenceMatcher(matchers);
        }
    }

    public TokenMatcher quotesMatcher() {
        return QUOTES;
    }

    /**
     * Null or empty input yields NONE; ['a'] yields SingleCharMatcher('a'); ['a','b'] yields a
     * StringMatcher.
     */
    public TokenMatcher charsMatcher(char... chars) {
        switch (ArrayUtils.getLength(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return new Matchers.SingleCharMatcher(chars[0]);
            default: // n > 1
                return new Matchers.StringMatcher(chars);
        }
    }

    public TokenMatcher commaMatcher() {
        return COMMA;
    }

    public TokenMatcher doubleQuoteMatcher() {
        return DOUBLE_QUOTE;
    }

    public TokenMatcher charMatcher(char ch) {
        return new Matchers.SingleCharMatcher(ch);
    }

    public TokenMatcher singleQuoteMatcher() {
        return SINGLE_QUOTE;
    }

    public TokenMatcher trimMatcher() { return TRIM; }

    public TokenMatcher spaceMatcher() { return SPACE; }

    public TokenMatcher tabMatcher() { return TAB; }

    /**
     * Same sizing as charsMatcher, but two or more characters become a CharSetMatcher instead of a
     * StringMatcher.
     */
    public TokenMatcher charSetMatcher(char... chars) {
        switch (ArrayUtils.getLength(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return  new Matchers.SingleCharMatcher(chars[0]);
            default: // n > 1
                return  new Matchers.CharSetMatcher(chars);
        }
    }

    /**
     * A null or empty string yields NONE; "a" yields a single-char matcher and "ab" a
     * StringMatcher, by way of charsMatcher.
     */
    public TokenMatcher charsOf(String chars) {
        if (StringUtils.isEmpty(chars)) {
            return this.none();
        } else {
            return this.charsMatcher(chars.toCharArray());
        }
    }

    /**
     * StringUtils.length gives 0 for null, so charAt is reached only for a string of length one.
     * "ab" yields a CharSetMatcher of 'a' and 'b'.
     */
    public TokenMatcher charSetOf(String chars) {
        switch (StringUtils.length(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return  new Matchers.SingleCharMatcher(chars.charAt(0));
            default: // n > 1
                return  new Matchers.CharSetMatcher(chars.toCharArray());
        }
    }
}
