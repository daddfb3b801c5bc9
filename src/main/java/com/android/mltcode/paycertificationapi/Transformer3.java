package com.android.mltcode.paycertificationapi;

import java.util.function.Function;

/** Turns a value of type I into one of type O; as a Function it does the same. */
public interface Transformer3<I, O> extends Function<I, O> {
    O execute(I input);

    @Override
    default O apply(I input) {
        return execute(input);
    }
}
