package com.telnevio.smartwatch.model

import com.telnevio.smartv3.R
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The watch's route files: a .trk file is a run of track points, a .tkm file a run of marks.
 * Each record stores latitude and longitude as little-endian 32-bit integers of 1e-6 degrees; a
 * mark adds its type (one byte) and its name (UTF-8, zero-padded to [TKM_NAME_BYTES] bytes).
 */
object LocationData {
    const val TRK_RECORD_BYTES = 8
    const val TKM_NAME_BYTES = 32
    const val TKM_RECORD_BYTES = TRK_RECORD_BYTES + 1 + TKM_NAME_BYTES
    private const val SCALE = 1_000_000.0

    data class TRKLatLngData(val latitude: Double, val longitude: Double) {
        fun toByteArray(): ByteArray = ByteBuffer.allocate(TRK_RECORD_BYTES).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(Math.round(latitude * SCALE).toInt())
            .putInt(Math.round(longitude * SCALE).toInt())
            .array()
    }

    data class TKMLatLngData(var latitude: Double, var longitude: Double, var type: Int, var name: String) {
        fun toByteArray(): ByteArray {
            val buffer = ByteBuffer.allocate(TKM_RECORD_BYTES).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(Math.round(latitude * SCALE).toInt())
                .putInt(Math.round(longitude * SCALE).toInt())
                .put(type.toByte())
            val nameBytes = name.toByteArray(Charsets.UTF_8)
            var nameLength = minOf(nameBytes.size, TKM_NAME_BYTES)
            while (nameLength < nameBytes.size && (nameBytes[nameLength].toInt() and 0xC0) == 0x80) nameLength--
            buffer.put(nameBytes, 0, nameLength)
            return buffer.array()
        }
    }

    fun parseTRKLatLngDataList(bytes: ByteArray): List<TRKLatLngData> {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        return List(bytes.size / TRK_RECORD_BYTES) {
            TRKLatLngData(buffer.int / SCALE, buffer.int / SCALE)
        }
    }

    fun parseTKMLatLngDataList(bytes: ByteArray): List<TKMLatLngData> {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        return List(bytes.size / TKM_RECORD_BYTES) {
            val lat = buffer.int / SCALE
            val lng = buffer.int / SCALE
            val type = buffer.get().toInt() and 0xFF
            val name = ByteArray(TKM_NAME_BYTES).also { buffer.get(it) }
            val end = name.indexOf(0).let { i -> if (i < 0) TKM_NAME_BYTES else i }
            TKMLatLngData(lat, lng, type, String(name, 0, end, Charsets.UTF_8))
        }
    }

    /** Map icon of a mark: 1 supply, 2 danger, 3 turn, anything else (255) the user's own. */
    fun getMarkerIconByType(type: Int): Int = when (type) {
        1 -> R.drawable.icon_map_mark_supply
        2 -> R.drawable.icon_map_mark_danger
        3 -> R.drawable.icon_map_mark_turn
        else -> R.drawable.icon_map_mark_custom
    }
}
