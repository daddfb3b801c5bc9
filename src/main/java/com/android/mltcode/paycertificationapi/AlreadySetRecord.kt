package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

/** The addresses of the watches a developer tool has set, kept as JSON under this class's name. */
data class AlreadySetRecord(val addresses: ArrayList<String> = arrayListOf()) : JsonFieldContainer()
