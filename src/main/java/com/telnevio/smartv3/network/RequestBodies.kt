package com.telnevio.smartv3.network

import com.telnevio.smartv3.model.JobV2Extra
import com.valrevia.smable3.component.BleCache

/** The app's project on the maker's server. */
private const val PROJECT = "1"

/** The stocks the user follows. */
fun getStockListBody(identity: String): Map<String, String> =
    mapOf(StockList.IDENTITY to identity, StockList.PROJECT_ID to PROJECT)

/** The payment state the server keeps for the connected watch. */
fun getDeviceStateBody(): Map<String, String> =
    mapOf(ChangeDeviceState.MAC_ADDRESS to BleCache.mBleAddress, ChangeDeviceState.BLE_NAME to BleCache.mBleName)

/** The payment address the server gives the connected watch. */
fun getPayMacAddressBody(): Map<String, String> = getDeviceStateBody()

/** Sets the connected watch's payment state. */
fun getChangeDeviceStateBody(state: Int): Map<String, String> =
    getDeviceStateBody() + (ChangeDeviceState.STATE to state.toString())

/** The newest firmware for the connected watch; [flag] tells which image. */
fun getCheckFirmwareVersionBody(flag: String): Map<String, String> =
    mapOf(BleFirmwareCheck.PROJECT_ID to PROJECT, BleFirmwareCheck.BLE_NAME to BleCache.mBleName, BleFirmwareCheck.FLAG to flag)

/** Asks for [stream] watch faces drawn from [query] in [style]. */
fun aigcCreateJobBody(query: String, style: String, stream: Int): Map<String, String> = mapOf(
    AigcCreateJob.PROJECT_ID to PROJECT, AigcCreateJob.BLE_NAME to BleCache.mBleName,
    AigcCreateJob.QUERY to query, AigcCreateJob.STYLE to style, AigcCreateJob.IMAGE_COUNT to stream.toString(),
)

/** How far the drawing job [jobId] has come. */
fun aigcFindJobBody(jobId: String): Map<String, String> =
    mapOf(AigcFindJob.PROJECT_ID to PROJECT, AigcFindJob.BLE_NAME to BleCache.mBleName, AigcFindJob.JOBID to jobId)

/** Asks the second drawing service for pictures of [query] in the style [styleId]. */
fun aigcCreateJobBodyV2(query: String, styleId: String, extra: JobV2Extra): Map<String, Any> = mapOf(
    AigcCreateJob.PROJECT_ID to PROJECT, AigcCreateJob.BLE_NAME to BleCache.mBleName,
    AigcCreateJob.QUERY to query, AigcCreateJob.STYLE to styleId, "extra" to extra,
)
