/*
 * Ties a device's connector, outgoing frame messenger and incoming fragment queue together under
 * one lifecycle. Sending, dequeuing and receiving first check isAvailable, which reads the
 * connector's connected state, and drop the call with a warning when it is false. reset and
 * release do nothing once the lifecycle state is RELEASED. Otherwise onReset resets the connector,
 * messenger and fragment receiver after the superclass, while onRelease releases them before it.
 * Listeners live in a copy-on-write set and are notified on the main thread.
 */
package com.android.mltcode.paycertificationapi

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import com.telnevio.device.LifecycleState
import com.telnevio.device.connector.DeviceConnector
import java.util.concurrent.CopyOnWriteArraySet

abstract class BaseDevice<T>(
    private val mName: String,
    private val mId: String,
) : LifecycleObject() {

    abstract val messenger: FrameMessenger<T>
    abstract val connector: DeviceConnector<T>
    abstract val fragmentReceiver: FrameQueueViewModel<T>
    val name get() = mName
    val deviceId get() = mId
    /**
     * Copy-on-write, so adding or removing a callback while notifyCallbacks iterates does not
     * throw, and that iteration sees a snapshot.
     */
    val callbacks = CopyOnWriteArraySet<DeviceEvent<T>>()
    /**
     * Bound to the main looper; notifyCallbacks posts here when it is called from another thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // connector

    @Synchronized
    fun tryConnect() {
        connector.activate()
    }

    fun isConnected(): Boolean {
        return connector.isConnected
    }

    /**
     * Post the [message] to messenger.
     */
    fun sendMessage(message: Frame<T>): Boolean {
        if (!isAvailable()) {
            AppLogger.warn("$TAG sendMessage -> not available, drop -> device=$this, message=$message")
            return false
        }

        // Passes on enqueue's result, so false can come from the messenger as well as from an
        // unavailable device.
        return messenger.enqueue(message)
    }

    /**
     * Notify [messenger] to dequeue from its queue.
     */
    fun dequeueMessage() {
        if (!isAvailable()) {
            AppLogger.warn("$TAG dequeueMessage -> not available, drop -> device=$this")
            return
        }

        messenger.dequeue()
    }

    /**
     * Resets the device; does nothing once it has been released.
     */
    override fun reset() {
        // Identity check against the enum constant; every other state goes on to onReset.
        if (lifecycleState === LifecycleState.RELEASED) {
            AppLogger.warn("$TAG reset -> already released, device=$this")
            return
        }
        onReset()
    }

    @Synchronized
    fun setActive(active: Boolean) {
        connector.inactivate(active)
    }

    /**
     * Releases the device; does nothing once it has been released.
     */
    override fun release() {
        if (lifecycleState === LifecycleState.RELEASED) {
            AppLogger.warn("$TAG release -> already released, device=$this")
            return
        }
        onRelease()
    }

    fun addCallback(deviceCallback: DeviceEvent<T>) {
        callbacks.add(deviceCallback)
    }

    fun removeCallback(deviceCallback: DeviceEvent<T>) {
        callbacks.remove(deviceCallback)
    }

    fun receiveFragment(fragment: T) {
        if (!isAvailable()) {
            AppLogger.warn("$TAG receiveFragment -> not available, drop -> device=$this, fragment=$fragment")
            return
        }

        fragmentReceiver.enqueue(fragment)
    }

    @CallSuper
    override fun onReset() {
        super.onReset()
        AppLogger.debug("$TAG onReset -> device=$this")
        connector.reset()
        messenger.reset()
        fragmentReceiver.reset()
    }

    @CallSuper
    override fun onRelease() {
        AppLogger.debug("$TAG onRelease -> device=$this")
        connector.release()
        messenger.release()
        fragmentReceiver.release()
        // The superclass runs last here, after the parts are released, whereas onReset calls it
        // first.
        super.onRelease()
    }

    /**
     * Runs [action] for every callback and then [complete], always on the main thread.
     */
    fun notifyCallbacks(action: (DeviceEvent<T>) -> Unit, complete: (() -> Unit)? = null) {
        val runnable = {
            callbacks.forEach(action)
            complete?.invoke()
        }
        // On the main thread the callbacks finish before this returns; from other threads they run
        // later, after the call has returned.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            runnable()
        } else {
            handler.post { runnable() }
        }
    }

    fun isAvailable(): Boolean {
        // Gates sendMessage, dequeueMessage and receiveFragment; it reads
        // connector.isConnectedState, not the isConnected property that isConnected() uses.
        return connector.isConnectedState
    }

    override fun toString(): String {
        return "BaseDevice(mName='$mName', mId='$mId', mActive=${connector.reconnectEnabled}, ${connector.connectionState})"
    }

    companion object {
        private val TAG = BaseDevice::class.simpleName
    }
}
