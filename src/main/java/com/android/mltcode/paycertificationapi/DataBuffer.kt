package com.android.mltcode.paycertificationapi

/** A first-in, first-out queue of received bytes (or other items) that frames are cut from. */
interface DataBuffer<T> {
    val data: T

    fun addLast(data: T)

    fun removeFirst(length: Int): T
}
