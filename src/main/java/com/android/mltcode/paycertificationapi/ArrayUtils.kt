package com.android.mltcode.paycertificationapi

import java.nio.charset.Charset

/**
 * Creates an array with the component type of [reference] and the given size.
 */
@Suppress("UNCHECKED_CAST")
fun <T> arrayOfNulls(reference: Array<T>, size: Int): Array<T> {
    // The runtime component type keeps the new array's element type. A String[] reference gives a
    // String[] of the given size, not an Object[].
    val componentType = reference::class.java.componentType as Class<T>
    return java.lang.reflect.Array.newInstance(componentType, size) as Array<T>
}

/**
 * Decodes the bytes with the given [charset].
 */
fun ByteArray.decodeToString(charset: Charset): String =
    String(this, charset)

/**
 * Copies the collection into an array of the reified element type.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
inline fun <reified T> Collection<T>.toTypedArray(): Array<T> =
    (this as java.util.Collection<T>).toArray(arrayOfNulls<T>(0)) as Array<T>

/**
 * Delegates to `java.util.Arrays.deepHashCode`.
 */
fun <T> Array<T>?.contentDeepHashCode(): Int = java.util.Arrays.deepHashCode(this)

/**
 * Returns this array, or an empty array of the reified type when it is null.
 */
inline fun <reified T> Array<T>?.orEmpty(): Array<T> = this ?: emptyArray()

/**
 * Throws an IndexOutOfBoundsException when [toIndex] is greater than [size].
 */
fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex is exclusive, so a value equal to size passes; only larger values throw.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
