/*
 * Wraps another flow together with an optional job and forwards collect and toList straight to the
 * wrapped delegate, so collecting this object behaves like collecting the delegate. toChannelFlow
 * instead passes this wrapper, not the delegate, to FlowUtils.fuse with the requested context,
 * capacity and overflow policy.
 */
package com.android.mltcode.paycertificationapi;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.o0OalLa;

public final class DelegatingFlow<T> implements Flow<T>, SharedFlow<T>, Collectable<T> {
    public final Flow<T> delegate;
    @Nullable
    public final o0OalLa job;

    public DelegatingFlow(@NonNull Flow<? extends T> delegate, @Nullable o0OalLa job) {
      this.job = job;
      // Unchecked cast widens the element type to T; the delegate is only read from, through
      // collect and toList.
      this.delegate = (Flow<T>) delegate;
    }

    @NonNull
    @Override
    public ChannelFlow2<T> toChannelFlow(
        @NonNull CoroutineContext coroutineContext,
        int capacity,
        @NonNull BufferOverflow bufferOverflow
    ) {
      return FlowUtils.fuse(this, coroutineContext, capacity, bufferOverflow);
    }

    @Nullable
    @Override
    public Object collect(@NonNull FlowCollector<? super T> collector, @NonNull Continuation<?> continuation) {
      return delegate.collect(collector, continuation);
    }

    @NonNull
    @Override
    public List<T> toList() {
      return delegate.toList();
    }
  }
