package com.android.mltcode.paycertificationapi;

/**
 * 事件回调
 *
 * @param <T> The value type.
 */
public interface ValueCallback<T> {

    /**
     * Receives a value together with a flag.
     *
     * @param value The value.
     * @param flag  The flag.
     */
    void accept(T value, boolean flag);

}
