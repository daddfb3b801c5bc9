/*
 * Self-typed transformer: transform turns an Input into the implementing type.
 */
package com.android.mltcode.paycertificationapi;

public interface Transformer<T extends Transformer<T>> {
    T transform(Input input);
}
