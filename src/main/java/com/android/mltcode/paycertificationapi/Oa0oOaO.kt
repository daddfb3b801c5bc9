package com.android.mltcode.paycertificationapi

/** The marker NamedObject, LoadState and ULongBuffer carry; it takes no arguments. */
annotation class Oa0oOaO
