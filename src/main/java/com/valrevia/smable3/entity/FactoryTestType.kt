package com.valrevia.smable3.entity

/** The factory test step the device reports in [BleFactoryTest.mType]. */
object FactoryTestType {
    const val EXIT = 0
    const val ENTER = 1
}
