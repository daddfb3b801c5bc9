package com.android.mltcode.paycertificationapi;

import kotlinx.serialization.modules.SerializersModule;

/**
 * A serial format: the module its serializers for contextual and polymorphic types come from.
 */
public interface BaseResolver {
    SerializersModule getSerializersModule();
}
