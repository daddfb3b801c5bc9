/*
 * Calls onReady with the given address at once, without suspending.
 */
package com.telnevio.smartv3.ui.me.sport_live
import kotlinx.coroutines.CoroutineScope


internal suspend fun CoroutineScope.resolveAddressReady(
    address: String,
    onReady: (String) -> Unit
) {
    onReady(address)
}
