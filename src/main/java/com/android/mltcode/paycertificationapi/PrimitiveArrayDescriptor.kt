/*
 * Collection descriptor named after its element with "Array" appended, e.g. kotlin.Char gives
 * kotlin.CharArray.
 */
package com.android.mltcode.paycertificationapi

internal class PrimitiveArrayDescriptor(primitive: TypeDescriptor) : CollectionSerializer(primitive) {

    override val serialName: String = primitive.serialName + "Array"
}
