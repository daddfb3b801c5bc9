package com.android.mltcode.paycertificationapi

/** An earphone request whose payload is one on/off byte, or nothing when none is given. */
abstract class BaseCommand @JvmOverloads constructor(private val enable: Boolean? = null) : DeviceRequest() {

    override val mLengthToWrite: Int
        get() = if (enable == null) 0 else 1

    override fun encode() {
        super.encode()
        enable?.let { writeBoolean(it) }
    }

    override fun toString(): String = "${javaClass.simpleName}(mEnable=$enable)"
}
