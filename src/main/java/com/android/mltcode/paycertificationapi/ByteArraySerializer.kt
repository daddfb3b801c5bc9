/*
 * Serializes byte arrays element by element. Reading appends each decoded byte to a
 * ByteArrayBuffer that can start from an existing array. Writing emits the first size bytes, each
 * under its own element index.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal object ByteArraySerializer : ArraySerializerBase<Byte, ByteArray, ByteArrayBuffer>(PrimitiveKinds.serializer(
    Byte.Companion)), ValueSerializer<ByteArray> {

    override fun empty(): ByteArray = ByteArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ByteArrayBuffer, checkIndex: Boolean) {
        builder.append(decoder.decodeByteElement(descriptor, index))
    }

    override fun ByteArray.toBuilder(): ByteArrayBuffer {
        return ByteArrayBuffer(this)
    }

    override fun ByteArray.sizeOf(): Int = size

    override fun writeContent(encoder: CompositeEncoder, content: ByteArray, size: Int) {
        for (i in 0 until size)
            encoder.encodeByteElement(descriptor, i, content[i])
    }
}
