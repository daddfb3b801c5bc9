/*
 * Copies collections of unsigned values into matching unsigned arrays, in iteration order. It also
 * sums iterables of unsigned values, and an empty input gives 0.
 */
package com.android.mltcode.paycertificationapi

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
public fun Collection<UByte>.toUByteArray(): UByteArray {
    // The array's size comes from size, so the iteration must yield exactly that many elements. If
    // it yields more, writing at index runs past the end and throws.
    val result: UByteArray = UByteArray(this.size)
    var index: Int = 0

    for (element: UByte in this) {
        result[index++] = element
    }

    return result
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
public fun Collection<UInt>.toUIntArray(): UIntArray {
    val result: UIntArray = UIntArray(this.size)
    var index: Int = 0

    for (element: UInt in this) {
        result[index++] = element
    }

    return result
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
public fun Collection<ULong>.toULongArray(): ULongArray {
    val result: ULongArray = ULongArray(this.size)
    var index: Int = 0

    for (element: ULong in this) {
        result[index++] = element
    }

    return result
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
public fun Collection<UShort>.toUShortArray(): UShortArray {
    val result: UShortArray = UShortArray(this.size)
    var index: Int = 0

    for (element: UShort in this) {
        result[index++] = element
    }

    return result
}

@SinceKotlin("1.5")
@JvmName("sumOfUByte")
public fun Iterable<UByte>.sumOfUByte(): UInt {
    // Each byte is widened before it is added, so the sum does not wrap at 255. For example, 200u
    // and 100u give 300u.
    var sum: UInt = 0u

    for (element: UByte in this) {
        sum = sum + element.toUInt()
    }

    return sum
}

@SinceKotlin("1.5")
@JvmName("sumOfUInt")
public fun Iterable<UInt>.sumOfUInt(): UInt {
    var sum: UInt = 0u

    for (element: UInt in this) {
        // UInt addition wraps modulo 2^32, so 4294967295u plus 1u gives 0u. The ULong sum wraps
        // the same way, modulo 2^64.
        sum = sum + element
    }

    return sum
}

@SinceKotlin("1.5")
@JvmName("sumOfULong")
public fun Iterable<ULong>.sumOfULong(): ULong {
    var sum: ULong = 0uL

    for (element: ULong in this) {
        sum = sum + element
    }

    return sum
}

@SinceKotlin("1.5")
@JvmName("sumOfUShort")
public fun Iterable<UShort>.sumOfUShort(): UInt {
    // As with bytes, each UShort is widened to UInt first, so 65535u plus 1u gives 65536u.
    var sum: UInt = 0u

    for (element: UShort in this) {
        sum = sum + element.toUInt()
    }

    return sum
}
