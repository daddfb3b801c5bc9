/*
 * Describes a serial type that has no child elements. It reports zero elements, and every
 * per-element query throws IllegalStateException. Two descriptors are equal when both serial name
 * and kind match, and hashCode combines the same two fields, so equal descriptors hash alike.
 */
package com.android.mltcode.paycertificationapi

class PrimitiveDescriptor(override val serialName: String, override val kind: DescriptorKind) : SerialDescriptor {
    private fun failPrimitive(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override val elementsCount: Int get() = 0

    /**
     * A lookup by name also throws instead of returning a not-found index.
     */
    override fun getElementIndex(name: String): Int = failPrimitive()

    override fun getElementDescriptor(index: Int): SerialDescriptor = failPrimitive()

    override fun getElementAnnotations(index: Int): List<Annotation> = failPrimitive()

    override fun isElementOptional(index: Int): Boolean = failPrimitive()

    override fun getElementName(index: Int): String = failPrimitive()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.serialName && kind == other.kind
    }

    override fun hashCode(): Int = serialName.hashCode() + kind.hashCode() * 31

    override fun toString() = "PrimitiveDescriptor($serialName)"
}
