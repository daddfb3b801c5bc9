/*
 * Extends Oo00aa over V values and adds an abstract getKey accessor returning a K.
 */
package com.android.mltcode.paycertificationapi;

import reactor.core.publisher.Oo00aa;

public abstract class KeyedPublisher<K, V> extends Oo00aa<V> {
   @KeyMarker
   public abstract K getKey();
}
