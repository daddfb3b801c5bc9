/*
 * Rewrites a string by replacing every match of a regular expression with a fixed replacement.
 * Both apply and execute give this result, and a null source comes back as null.
 */
package com.android.mltcode.paycertificationapi;

/**
 * A trivial replacer implementation that simply replaces based on a regex.
 */
public class RegexReplacer implements Transformer3<String, String> {

    public final String pattern;
    public final String replacement;

    /**
     * Constructs an instance.
     *
     * @param pattern     The pattern string.
     * @param replacement The replacement string.
     */
    public RegexReplacer(final String pattern, final String replacement) {
        this.pattern = pattern;
        this.replacement = replacement;
    }

    @Override
    public String execute(final String source) {
        if (source == null) {
            return null;
        }
        // Uses String.replaceAll, so the replacement can refer to captured groups with $n, and an
        // invalid pattern throws only when a string is first passed in.
        return source.replaceAll(pattern, replacement);
    }

    @Override
    public String apply(final String source) {
        return execute(source);
    }

}
