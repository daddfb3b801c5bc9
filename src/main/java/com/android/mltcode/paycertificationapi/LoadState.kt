/*
 * Four singleton load states extending NamedObject, so a state is exactly one of Empty, Loading,
 * Success or Failure.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class LoadState : NamedObject() {

    object Empty : LoadState()

    object Loading : LoadState()

    object Success : LoadState()

    object Failure : LoadState()
}
