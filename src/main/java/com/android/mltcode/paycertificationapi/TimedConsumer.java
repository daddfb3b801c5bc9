package com.android.mltcode.paycertificationapi;

/**
 * A consumer that accepts a value together with a long argument.
 */
@FunctionalInterface
public interface TimedConsumer<T, E extends Throwable> {

  /**
   * The no-op ignores its arguments and never throws, so a single instance serves every type
   * argument through empty().
   */
  static final TimedConsumer<?, ?> EMPTY = (t, ns) -> {};

  @SuppressWarnings("unchecked")
  static <T, E extends Throwable> TimedConsumer<T, E> empty() {
    return (TimedConsumer<T, E>) EMPTY;
  }

  void accept(T t, long offsetNanos) throws E;
}
