/*
 * Hands a stored, possibly null address to the callback when run inside a coroutine scope.
 */
package com.telnevio.smartv3.ui.me.team_sports
import kotlinx.coroutines.CoroutineScope


class AddressReadyTask(private val onReady: (String?) -> Unit, private val address: String?) {

    suspend operator fun CoroutineScope.invoke() {
        onReady(address)
    }


}
