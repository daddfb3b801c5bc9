package com.android.mltcode.paycertificationapi

/** The addresses of the watches a developer upgrade has already updated, kept as JSON under this class's name. */
data class UpdatedDeviceRecord(val deviceAddresses: ArrayList<String> = arrayListOf())
