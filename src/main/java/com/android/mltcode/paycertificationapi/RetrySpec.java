package com.android.mltcode.paycertificationapi;

import java.time.Duration;
import java.util.function.Function;

import org.reactivestreams.Publisher;

import reactor.core.scheduler.Oo00aa;
import reactor.util.context.LLL0;

public abstract class RetrySpec {

	/**
	 * Both backoff bounds equal backoff and jitter is 0.0, so every retry waits the same duration.
	 */
	public static BackoffRetrySpec fixedBackoff(long maxAttempts,
								   Duration backoff) {
		return new BackoffRetrySpec(LLL0.empty(), maxAttempts,
				filter -> true,
				false,
				backoff,
				backoff,
				0.0,
				Oo00aa::lOaL,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				BackoffRetrySpec.DEFAULT_EXHAUSTED_GENERATOR
		);
	}

	/**
	 * Retry up to {@code maxAttempts} times with a backoff starting at {@code backoff},
	 * a jitter factor of 0.5 and {@link MaxAttemptsRetrySpec#MAX_BACKOFF} as the upper bound.
	 *
	 * @param maxAttempts the number of retry attempts
	 * @param backoff the Duration of the first backoff
	 */
	public static BackoffRetrySpec jitteredBackoff(long maxAttempts,
									  Duration backoff) {
		return new BackoffRetrySpec(LLL0.empty(),
				maxAttempts,
				filter -> true,
				false,
				backoff,
				MaxAttemptsRetrySpec.MAX_BACKOFF,
				0.5,
				Oo00aa::lOaL,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				BackoffRetrySpec.DEFAULT_EXHAUSTED_GENERATOR
		);
	}

	public static MaxAttemptsRetrySpec maxRetries(long maxAttempts) {
		// Every error passes the filter, and the false flag is the only difference from
		// maxRetriesResetOnSuccess, which passes true.
		return new MaxAttemptsRetrySpec(LLL0.empty(),
				maxAttempts,
				filter -> true,
				false,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_EXHAUSTED_GENERATOR
		);
	}

	/**
	 * Long.MAX_VALUE as the attempt limit makes retries effectively unbounded.
	 */
	public static MaxAttemptsRetrySpec retryForever() {
		return new MaxAttemptsRetrySpec(LLL0.empty(),
				Long.MAX_VALUE,
				filter -> true,
				false,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_EXHAUSTED_GENERATOR
		);
	}

	public static MaxAttemptsRetrySpec maxRetriesResetOnSuccess(long maxAttempts) {
		return new MaxAttemptsRetrySpec(LLL0.empty(),
				maxAttempts,
				filter -> true,
				true,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_CONSUMER,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_BIFUNCTION,
				MaxAttemptsRetrySpec.DEFAULT_EXHAUSTED_GENERATOR
		);
	}

	/**
	 * The companion is exactly what whenFactory builds from the raw signal flux, with no filter or
	 * attempt limit added here.
	 */
	public static final RetrySpec retryWhen(Function<reactor.core.publisher.Oo00aa<RetrySignal>, ? extends Publisher<?>> whenFactory) {
		return new RetrySpec(LLL0.empty()) {

			@Override
			public Publisher<?> generateCompanion(reactor.core.publisher.Oo00aa<RetrySignal> t) {
				return whenFactory.apply(t);
			}

		};
	}

	/**
	 * Signals are turned into their failures before the factory sees them, so counts and elapsed
	 * time are not visible to it.
	 */
	public static final RetrySpec retryWhenError(Function<reactor.core.publisher.Oo00aa<Throwable>, ? extends Publisher<?>> companionFactory) {
		return new RetrySpec(LLL0.empty()) {

			@Override
			public Publisher<?> generateCompanion(reactor.core.publisher.Oo00aa<RetrySignal> t) {
				return companionFactory.apply(t.LlLLL(RetrySignal::failure));
			}

		};
	}

	/**
	 * State of a retry attempt handed to the companion publisher.
	 */
	public interface RetrySignal {

		/**
		 * The number of retries so far.
		 *
		 * @return the number of retries so far
		 */
		long retryCount();

		/**
		 * The time that the retry has taken.
		 *
		 * @return the time the retry has taken
		 */
		long elapsedTime();

		/**
		 * The exception emitted by the previous attempt.
		 *
		 * @return the exception emitted by the previous attempt
		 */
		Throwable failure();

		/**
		 * @return the {@link ValueContext} of this signal, empty by default
		 */
		default ValueContext getContext() {
			return LLL0.empty();
		}

		/**
		 * Captures the current count, elapsed time, failure and context into an
		 * ImmutableRetrySignal.
		 */
		default RetrySignal copy() {
			return new ImmutableRetrySignal( retryCount(), elapsedTime(), failure(), getContext());
		}
	}

	public final ValueContext context;

	/**
	 * Construct a {@link RetrySpec} with an empty {@link ValueContext}.
	 */
	public RetrySpec() {
		this( LLL0.empty());
	}

	/**
	 * The context is stored as given, without a null check.
	 */
	public RetrySpec(ValueContext context) {
		this.context = context;
	}

	/**
	 * Builds the companion publisher from the stream of retry signals.
	 *
	 * @param retrySignals a flux of {@link RetrySignal}, representing the errors and information about retry attempts
	 * @see #maxRetries(long)
	 * @see #retryForever()
	 * @see #maxRetriesResetOnSuccess(long)
	 * @see #fixedBackoff(long, Duration)
	 * @see #jitteredBackoff(long, Duration)
	 * @see #retryWhen(Function)
	 * @see #retryWhenError(Function)
	 */
	public abstract Publisher<?> generateCompanion(reactor.core.publisher.Oo00aa<RetrySignal> retrySignals);

	public ValueContext getContext() {
		return context;
	}

}
