package com.android.mltcode.paycertificationapi;

import reactor.core.CoreSubscriber;

/**
 * A reactive-streams subscriber that a reactor publisher serves directly, with the context it
 * reports errors in.
 */
public interface Subscriber2<T> extends CoreSubscriber<T> {
}
