/*
 * Wraps an existing CoroutineContext and pairs it with a Throwable. All four context operations
 * forward straight to the delegate, while the error is exposed as a public field for code that
 * receives this wrapper.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;

public final class CoroutineErrorContext implements CoroutineContext {
   @NonNullable
   @JvmField
   public final Throwable error;
   public final CoroutineContext delegate;

   @Override
   public <R> R fold(R initial, @NonNullable Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return this.delegate.fold(initial, operation);
   }

   @Override
   @MaybeNull
   public <E extends CoroutineContext.Element> E get(@NonNullable CoroutineContext.Key<E> key) {
      return this.delegate.get(key);
   }

   @Override
   @NonNullable
   public CoroutineContext minusKey(@NonNullable CoroutineContext.Key<?> key) {
      return this.delegate.minusKey(key);
   }

   /**
    * Returns the delegate's combined context rather than a new wrapper, so the error field is not
    * carried into the result.
    */
   @Override
   @NonNullable
   public CoroutineContext plus(@NonNullable CoroutineContext context) {
      return this.delegate.plus(context);
   }

   public CoroutineErrorContext(@NonNullable Throwable error, @NonNullable CoroutineContext delegate) {
      this.error = error;
      this.delegate = delegate;
   }
}
