/*
 * Splits text into runs of word characters and returns each run as a string, in order of
 * appearance; null or empty input is rejected.
 */
package com.android.mltcode.paycertificationapi;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WordTokenizer implements Tokenizer<CharSequence> {
    /**
     * By default \w matches only ASCII letters, digits and underscore, so "can't stop" yields
     * "can", "t" and "stop".
     */
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w)+");

    @Override
    public CharSequence[] tokenize(CharSequence text) {
        // Throws IllegalArgumentException for null or empty text; whitespace-only text passes and
        // yields an empty array.
        Validate.isTrue(StringUtils.isNotEmpty(text), "Invalid text");
        Matcher match = WORD_PATTERN.matcher(text);
        List<CharSequence> words = new ArrayList<>();
        while (match.find()) {
            String word = match.group(0);
            words.add(word);
        }
        // The runtime array is String[], which the cast accepts as a CharSequence[].
        return (CharSequence[]) words.toArray(new String[0]);
    }
}
