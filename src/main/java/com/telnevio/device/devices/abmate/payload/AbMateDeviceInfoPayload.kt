/*
 * Splits a BLE read buffer into a list of typed items and lets callers look one up by type,
 * reading its value in the shape chosen by the requested Kotlin type. decode must run before
 * findItemValue, since mItems stays empty until then.
 */
package com.telnevio.device.devices.abmate.payload

import com.brinomex.baseble.data.BleReadable

open class AbMateDeviceInfoPayload : BleReadable() {
    var mItems: List<AbMateDeviceInfoItem> = emptyList()

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> findItemValue(type: AbMateDeviceInfoType): T? {
        val item = mItems.firstOrNull { it.type == type } ?: return null
        return when (T::class) {
            String::class -> item.string as T
            Boolean::class -> item.bool as T
            // Int always reads one unsigned byte, so a caller needing a wider integer must read
            // the item itself.
            Int::class -> item.uInt8 as T
            IntRange::class -> item.range as T
            // List always means the phone info list, whatever element type the caller asks for.
            List::class -> item.phoneInfoList as T
            AbMateDevicePower::class -> item.asVersionInfo() as T
            AbMateKeySettings::class -> item.asStatusInfo() as T
            AbMateDeviceBaseInfo::class -> item.asBaseInfo() as T
            AbMatePhoneInfo::class -> item.asPhoneInfo() as T
            else -> null
        }
    }

    // Items are encoded as type byte, length byte, then the value bytes.
    override fun decode() {
        super.decode()
        val bytes = mBytes ?: return
        val list = mutableListOf<AbMateDeviceInfoItem>()
        var index = 0
        while (index + 2 <= bytes.size) {
            val typeValue = bytes[index].toInt() and 0xFF
            val length = bytes[index + 1].toInt() and 0xFF
            index += 2
            // A truncated final entry stops decoding, and the items already read are kept.
            if (index + length > bytes.size) break
            val value = bytes.copyOfRange(index, index + length)
            list.add(AbMateDeviceInfoItem(AbMateDeviceInfoType.fromValue(typeValue), value))
            index += length
        }
        mItems = list
    }

    override fun toString(): String = "${javaClass.simpleName}(mItems=$mItems)"
}
