// kotlinx-coroutines' default dispatcher under the renamed name DispatcherHolder uses (`oaooOol.alla0alLL`):
// runs on Dispatchers.Default; its shutdown is Dispatchers.shutdown().
package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

class oaooOol private constructor() : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    @OptIn(DelicateCoroutinesApi::class)
    fun shutdown() = Dispatchers.shutdown()

    companion object {
        @JvmField
        val alla0alLL = oaooOol()
    }
}
