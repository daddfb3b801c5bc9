@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

import kotlinx.serialization.internal.PrimitiveArrayBuilder
import kotlinx.serialization.internal.PrimitiveArraySerializer

/** The primitive array serializers' base: kotlinx-serialization's own, under the name these files use. */
internal typealias ArraySerializerBase<E, A, B> = PrimitiveArraySerializer<E, A, B>
