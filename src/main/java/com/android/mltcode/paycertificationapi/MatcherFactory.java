package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.StringUtils;

/**
 * The constants are shared instances handed out by the accessors, while charMatcher and the
 * multi-char builders create a new matcher on each call.
 */
public final class MatcherFactory {

    public static final TextMatchers.SingleCharMatcher COMMA = new TextMatchers.SingleCharMatcher(',');
    public static final TextMatchers.SingleCharMatcher DOUBLE_QUOTE = new TextMatchers.SingleCharMatcher('"');
    public static final MatcherFactory INSTANCE = new MatcherFactory();
    public static final TextMatchers.NoneMatcher NONE = new TextMatchers.NoneMatcher();

    public static final TextMatchers.CharSetMatcher QUOTES = new TextMatchers.CharSetMatcher("'\"".toCharArray());
    public static final TextMatchers.SingleCharMatcher SINGLE_QUOTE = new TextMatchers.SingleCharMatcher('\'');
    public static final TextMatchers.SingleCharMatcher SPACE = new TextMatchers.SingleCharMatcher(' ');
    public static final TextMatchers.CharSetMatcher WHITESPACE = new TextMatchers.CharSetMatcher(" \t\n\r\f".toCharArray());
    public static final TextMatchers.SingleCharMatcher TAB = new TextMatchers.SingleCharMatcher('\t');
    public static final TextMatchers.WhitespaceMatcher TRIM = new TextMatchers.WhitespaceMatcher();


    public TextMatcher none() {
        return NONE;
    }

    public TextMatcher whitespaceMatcher() {
        return WHITESPACE;
    }

    /**
     * Zero matchers give NONE, one is returned unwrapped, and two or more are wrapped in a
     * SequenceMatcher.
     */
    public TextMatcher andMatcher(TextMatcher... matchers) {
        switch (ArrayUtils2.getLength(matchers)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return matchers[0];
            default: // n > 1
                return new TextMatchers.SequenceMatcher(matchers);
        }
    }

    public TextMatcher quotesMatcher() {
        return QUOTES;
    }

    /**
     * Two or more chars become a StringMatcher here but a CharSetMatcher in charSetMatcher. For
     * zero or one char, both methods behave the same.
     */
    public TextMatcher charsMatcher(char... chars) {
        switch (ArrayUtils2.getLength(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return new TextMatchers.SingleCharMatcher(chars[0]);
            default: // n > 1
                return new TextMatchers.StringMatcher(chars);
        }
    }

    public TextMatcher commaMatcher() {
        return COMMA;
    }

    public TextMatcher doubleQuoteMatcher() {
        return DOUBLE_QUOTE;
    }

    public TextMatcher charMatcher(char ch) {
        return new TextMatchers.SingleCharMatcher(ch);
    }

    public TextMatcher singleQuoteMatcher() {
        return SINGLE_QUOTE;
    }

    public TextMatcher trimMatcher() { return TRIM; }

    public TextMatcher spaceMatcher() { return SPACE; }

    public TextMatcher tabMatcher() { return TAB; }

    public TextMatcher charSetMatcher(char... chars) {
        switch (ArrayUtils2.getLength(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return  new TextMatchers.SingleCharMatcher(chars[0]);
            default: // n > 1
                return  new TextMatchers.CharSetMatcher(chars);
        }
    }

    /**
     * An empty string gives NONE. Any other string goes through charsMatcher, so two or more chars
     * become a StringMatcher.
     */
    public TextMatcher charsOf(String chars) {
        if (StringUtils.isEmpty(chars)) {
            return this.none();
        } else {
            return this.charsMatcher(chars.toCharArray());
        }
    }

    /**
     * Same length rules as charSetMatcher, applied to the chars of the string.
     */
    public TextMatcher charSetOf(String chars) {
        switch (StringUtils.length(chars)) {
            case 0: // 0
                return this.none();
            case 1: // 1
                return  new TextMatchers.SingleCharMatcher(chars.charAt(0));
            default: // n > 1
                return  new TextMatchers.CharSetMatcher(chars.toCharArray());
        }
    }
}
