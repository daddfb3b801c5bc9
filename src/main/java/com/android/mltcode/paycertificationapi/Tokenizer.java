package com.android.mltcode.paycertificationapi;

/** Splits a text into its tokens. */
public interface Tokenizer<T> {
    T[] tokenize(CharSequence text);
}
