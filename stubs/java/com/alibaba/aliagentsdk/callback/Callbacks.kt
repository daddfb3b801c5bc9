// Stand-in for the Alipay agent SDK (com.alibaba.aliagentsdk, not served): the callbacks the SDK calls.
package com.alibaba.aliagentsdk.callback

/** Takes the bytes the watch sends up for the SDK. */
interface IBtDataUploadCallback {
    fun onDataUpload(data: ByteArray)
}

/** The SDK's link to the Alipay IoT server. */
interface IConnectCallback {
    fun onIotConnected()

    fun onIotDisconnected()

    fun onIotConnectFailure(msg: String, code: Int)
}

/** The answer of the foreground-service check. */
interface IFgsStateCheckCallback {
    fun onFgsCheckSuccess()

    fun onFgsCheckError(message: String, errorCode: Int)
}

/** Whether bytes the SDK handed to the watch were sent. */
interface ISend2BtCallback {
    fun onSendSuccess()

    fun onSendFailed(msg: String, code: Int)
}
