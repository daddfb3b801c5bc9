package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.MonoSink;

/**
 * Where the result of an asynchronous call goes: reactor's MonoSink (success, error, its context).
 *
 * @param <T> the result type
 */
public interface ResultSink<T> extends MonoSink<T> {
}
