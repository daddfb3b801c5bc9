package com.android.mltcode.paycertificationapi;

/**
 * The writing half of a kotlinx serializer, as Resolver takes it.
 */
public interface SerializationStrategy<T> extends kotlinx.serialization.SerializationStrategy<T> {
}
