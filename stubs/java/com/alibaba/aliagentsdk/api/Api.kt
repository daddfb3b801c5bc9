// Stand-in for the Alipay agent SDK (com.alibaba.aliagentsdk, not served): the agent and the watch link it is given.
package com.alibaba.aliagentsdk.api

import com.alibaba.aliagentsdk.callback.IBtDataUploadCallback
import com.alibaba.aliagentsdk.callback.IConnectCallback
import com.alibaba.aliagentsdk.callback.IFgsStateCheckCallback
import com.alibaba.aliagentsdk.callback.ISend2BtCallback

/** The link to the watch the app gives the SDK: the SDK sends through it and hands it its receiver. */
interface IJustDataTransportAliBt {
    fun sendData(data: ByteArray, send2BtCallback: ISend2BtCallback?)

    fun setBtDataUploadCallback(callback: IBtDataUploadCallback)
}

interface IAliAgent {
    fun customBtImpl(transport: IJustDataTransportAliBt)

    fun setLpConnectedCallback(callback: IConnectCallback)

    fun checkFgsState(callback: IFgsStateCheckCallback)

    fun connectLp()

    fun disconnectLp()
}
