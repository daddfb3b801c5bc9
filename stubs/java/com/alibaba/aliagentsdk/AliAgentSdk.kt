// Stand-in for the Alipay agent SDK (com.alibaba.aliagentsdk, not served). No Alipay IoT server can be had here:
// the agent takes the watch link, passes the foreground-service check, and every connection to the server fails,
// so a watch is never bound to Alipay.
package com.alibaba.aliagentsdk

import android.content.Context
import com.alibaba.aliagentsdk.api.IAliAgent
import com.alibaba.aliagentsdk.api.IJustDataTransportAliBt
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback

class AliAgentSdk private constructor() {
    val agent: IAliAgent = Agent()

    fun init(context: Context, test: Boolean) {}

    private class Agent : IAliAgent {
        private var transport: IJustDataTransportAliBt? = null
        private var connectCallback: IConnectCallback? = null

        override fun customBtImpl(transport: IJustDataTransportAliBt) {
            this.transport = transport
        }

        override fun setLpConnectedCallback(callback: IConnectCallback) {
            connectCallback = callback
        }

        override fun checkFgsState(callback: IFgsStateCheckCallback) = callback.onFgsCheckSuccess()

        override fun connectLp() {
            connectCallback?.onIotConnectFailure("no Alipay IoT server", -1)
        }

        override fun disconnectLp() {
            connectCallback?.onIotDisconnected()
        }
    }

    companion object {
        private val instance = AliAgentSdk()

        @JvmStatic
        fun getInstance(): AliAgentSdk = instance
    }
}
