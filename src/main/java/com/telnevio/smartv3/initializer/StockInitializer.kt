/*
 * Keeps stock quotes on a connected watch up to date. A receiver fed by the minute tick calls
 * syncStock at a randomized interval. syncStock passes a chain of guards, then posts the user's
 * identity to the server, and a successful reply is cached and handed to sendStocks for the BLE
 * send. The shared canSync flag lets only one sync run at a time, and the stored STOCK_SYNC_TIME
 * allows at most one real sync per half day.
 */
package com.telnevio.smartv3.initializer

import android.app.AlarmManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppInitializer
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.Stock
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.getStockListBody
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleStock

object StockInitializer : AppInitializer {
    private const val TAG = "Stock"

    private const val MAX_STOCK_COUNT = 12
    /**
     * True when no sync is in flight. syncStock clears it just before the request; the server
     * callbacks, a BLE session change or a STOCK send timeout set it back.
     */
    var canSync = true

    /**
     * The guards run in order, and each one returns before canSync is touched, so a skipped call
     * never leaves the flag cleared.
     */
    fun syncStock() {
        if (DeviceCapabilities.supportStock().not()) {
            LogUtils.v("$TAG syncStock -> Device does not support sync stock")
            return
        }
        if (canSync.not()) {
            LogUtils.v("$TAG syncStock -> The last Sync is not done, please wait")
            return
        }
        if (BleConnector.isAvailable().not()) {
            LogUtils.v("$TAG syncStock -> BleConnector is not available")
            return
        }
        // A failed fetch never reaches sendStocks, so STOCK_SYNC_TIME stays unchanged and the next
        // tick past the receiver's interval tries again.
        if (isSyncDue().not()) {
            LogUtils.v("$TAG syncStock -> Not time to sync stock")
            return
        }
        if (BleInitializer.isUpdating()) {
            LogUtils.v("$TAG firmware update.....")
            return
        }

        // get stock from server
        val me =
            Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        // Stops before the flag is cleared when the stored user, or the default AppUser used when
        // none is stored, has an empty identity.
        if (me.identity.isEmpty()) {
            LogUtils.v("$TAG please login")
            return
        }
        // Cleared only after every guard passes; from here either stockCallback or BLE_CALLBACK
        // has to set it back.
        canSync = false

        val body = getStockListBody(me.identity)
        val stockCallback = object : ResultCallback<Array<Stock>> {
            override fun handleResponse(stocks: Array<Stock>?) {
                BleLogger.debug("""$TAG -> get stock result : ${stocks.contentToString()}""")
                canSync = true
                if (stocks != null) {
                    // The full server list is cached before sending, so the cache can hold more
                    // stocks than the device receives.
                    SpStore.userSp.put("${Stock::class.java.name}_list", Gson().toJson(stocks.toList()))
                    sendStocks(stocks.toList())
                }
            }

            override fun handleError(error: String) {
                canSync = true
                BleLogger.debug("""$TAG -> get stock list error: $error""")
            }
        }
        // May be null, hence the safe call when it is dismissed after a response.
        val popup = NetWorkUtils.loadPopup(null, null)
        val baseUrl = NetWorkUtils.convertBaseUrl(Api.BASE_URL, "/finance_stock/user_show")
        NetWorkUtils.printParam(baseUrl + "/finance_stock/user_show", body)
        val url = baseUrl + "/finance_stock/user_show"
        // Falls back to an error response with code -1000 when the server returns nothing
        val responseHandler = object : ResultCallback<Response<Array<Stock>>> {
            override fun handleResponse(response: Response<Array<Stock>>?) {
                LogUtils.d("responseData$response")
                val checked = response ?: Response<Array<Stock>>().apply { code = -1000 }
                NetWorkUtils.responseWhenCheck(null, checked, stockCallback)
                popup?.dismiss()
            }

            override fun handleError(error: String) {
                NetWorkUtils.errorData(error, stockCallback, popup)
            }
        }
        // Array<Stock> is erased at runtime, so the parameterized TypeToken gives the parser the
        // full Response<Array<Stock>> type; the cast matches the arguments given to
        // getParameterized.
        @Suppress("UNCHECKED_CAST")
        val typeToken = TypeToken.getParameterized(Response::class.java, Array<Stock>::class.java)
            as TypeToken<Response<Array<Stock>>>
        AndroidNetworking.post(url)
            .addBodyParameter(body)
            .setTag(url)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(typeToken, object : ParsedRequestListener<Response<Array<Stock>>> {
                override fun onResponse(response: Response<Array<Stock>>) {
                    responseHandler.handleResponse(response)
                }

                override fun onError(anError: ANError?) {
                    LogUtils.d(
                        "errorCode:${anError?.errorCode}, errorBody:${anError?.errorBody}, ${anError?.errorDetail}"
                    )
                    val errorResponse = anError?.getErrorAsObject(Response::class.java)
                    // A code parsed from the error body wins over the HTTP error code; with no
                    // ANError at all, the string passed on is "null".
                    val code = if (errorResponse != null) errorResponse.code else anError?.errorCode
                    responseHandler.handleError(code.toString())
                }
            })
    }

    /**
     * Registers the minute-tick receiver that drives syncStock, and adds BLE_CALLBACK so that link
     * events can set canSync back.
     */
    override fun init(app: Application) {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        // registration flag 2: RECEIVER_EXPORTED
        ReceiverRegistrar.registerReceiver(app, object : BroadcastReceiver() {
            // Starts at zero, so the first tick after registration always calls syncStock.
            private var lastSyncTime = 0L
            // Chosen once per receiver as 15 to 120 whole minutes in milliseconds; for example, 30
            // gives 30 × 60 × 1000 = 1,800,000 ms.
            private var syncIntervalMs = (15..120).random() * 60 * 1000

            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    Intent.ACTION_TIME_TICK -> {
                        // The tick arrives once a minute, so with 1,800,000 ms the strict
                        // comparison passes on about every thirty-first tick.
                        if (System.currentTimeMillis() - lastSyncTime > syncIntervalMs) {
                            LogUtils.d("$TAG onReceive ACTION_TIME_TICK -> ${::syncStock.name}() $syncIntervalMs")
                            syncStock()
                            // Updated even when syncStock returned early, so a skipped attempt
                            // still waits a full interval.
                            lastSyncTime = System.currentTimeMillis()
                        }
                    }
                }
            }
        }, filter, 2)
        BleConnector.addHandleCallback(BLE_CALLBACK)
    }

    private val BLE_CALLBACK = object : BleHandleCallback {
        // Fires on connect and disconnect alike, so a dropped link during a sync cannot leave
        // canSync cleared.
        override fun onSessionStateChange(connected: Boolean) {
            canSync = true
        }

        // Only a timeout on the STOCK key sets canSync back.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.STOCK) {
                canSync = true
            }
        }
    }

    private fun sendStocks(list: List<Stock>) {
        val bleList = ArrayList<BleStock>()
        // Keeps at most stockMaxCount entries from the front of the server list, and a shorter
        // list is sent whole. Every entry gets the same STOCK_COLOR_TYPE read from defaultSp.
        list.take(MAX_STOCK_COUNT).forEach { stock ->
            bleList.add(
                BleStock(
                    SpStore.defaultSp.getInt("STOCK_COLOR_TYPE"),
                    stock.code,
                    stock.realTimeClose,
                    stock.realTimeChange,
                    stock.realTimeChangePercentage,
                )
            )
        }
        // Sync data
        SpStore.developerSp.put("STOCK_SYNC_TIME", System.currentTimeMillis())
        // The sync time is already stored at this point, so the half-day wait starts whether or
        // not the device takes the list.
        BleConnector.sendList(BleKey.STOCK, BleKeyFlag.RESET, bleList)
    }

    private fun isSyncDue(): Boolean {
        val lastSync = SpStore.developerSp.getLong("STOCK_SYNC_TIME")
        val now = System.currentTimeMillis()
        // INTERVAL_HALF_DAY is 43,200,000 ms. Six hours after a sync, the difference is 21,600,000
        // ms and the result is false.
        if (now - lastSync >= AlarmManager.INTERVAL_HALF_DAY) {
            return true
        }
        return false
    }
}
