package com.brinomex.androidbase.base

import android.app.Application
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.AppInitializer
import java.util.concurrent.LinkedBlockingQueue

/**
 * Runs the app's initializers: collectInitializers names them in order, initInitializers runs each
 * one that has not run yet. onCreate runs them once at start; a subclass that collects none then
 * (before the user's consent) calls initInitializers again later.
 */
open class BaseApplication : Application() {
    private val initialized = LinkedHashSet<AppInitializer>()

    /** Initializers that have run, in the order they ran. */
    val initializedInitializers: Set<AppInitializer>
        get() = initialized

    @CallSuper
    open fun collectInitializers(initInitializers: MutableSet<AppInitializer>) {
    }

    fun initInitializers() {
        val collected = LinkedHashSet<AppInitializer>()
        collectInitializers(collected)
        for (initializer in collected) {
            if (initialized.add(initializer)) {
                initializer.init(this)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initInitializers()
    }

    companion object {
        /** Batches of device data waiting to be uploaded to the health platform. */
        @JvmStatic
        val dataQueue = LinkedBlockingQueue<List<Any?>>()
    }
}
