package com.android.mltcode.paycertificationapi

/** The pointer and scale page's choice: the element picked and whether it is to be shown. */
interface ElementSelectListener<T> {
    fun onPointerSelected(index: T, controlVisible: Boolean)
    fun onScaleSelected(index: T, controlVisible: Boolean)
}
