// kotlinx-coroutines' main dispatcher under the renamed name DispatcherHolder reads (`OOO.oa`): Dispatchers.Main.
package kotlinx.coroutines

object OOO {
    @JvmField
    val oa: MainCoroutineDispatcher = Dispatchers.Main
}
