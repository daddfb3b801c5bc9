package com.android.mltcode.paycertificationapi

@Oa0oOaO
sealed class NamedObject {

    /**
     * The hash comes from the simple class name, consistent with toString for each singleton.
     */
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!

    @Oa0oOaO
    object FirstObject : NamedObject()

    @Oa0oOaO
    object SecondObject : NamedObject()
}
