/*
 * Two singleton markers under one sealed parent. Each one's text is its simple class name, and its
 * hash comes from that text.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class NamedObject {

    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!

    @ExperimentalSerializationApi
    object FirstObject : NamedObject()

    @ExperimentalSerializationApi
    object SecondObject : NamedObject()
}
