package com.android.mltcode.paycertificationapi

/**
 * Four singleton states, so compare by identity or with an exhaustive when.
 */
@Oa0oOaO
sealed class LoadState : NamedObject() {

    object Empty : LoadState()

    object Loading : LoadState()

    object Success : LoadState()

    object Failure : LoadState()
}
