package com.android.mltcode.paycertificationapi;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/** Deserializer for the custom serializable object */
public interface Deserializer<T> {

    /**
     * Descriptor of the serial form read by this deserializer.
     */
    @NonNull2 SerialDescriptor getDescriptor();

    /**
     * Deserialize data from a {@link Decoder} and map it to an instance of type {@code T}.
     *
     * @param decoder the decoder
     */
    T deserialize(@NonNull2 Decoder decoder);
}
