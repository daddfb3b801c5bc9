/*
 * Hands out synthetic IPv4 addresses for real ones and maps them back. allocate reuses an
 * address's existing id or assigns the next offset from the base, and resolve turns four bytes
 * back into the stored real address.
 */
package com.android.mltcode.paycertificationapi

import java.net.InetAddress

/**
 * Allocates synthetic addresses in 198.18.0.0/15 for real addresses
 * and maps them back.
 */
class InetAddressCache {

    private companion object {
        const val BASE_ID = 0xC612_0000.toInt()
        const val ID_LIMIT = 1 shl 17
    }

    private val addressById = HashMap<Int, InetAddress>()
    private val idByAddress = HashMap<InetAddress, Int>()

    private var nextId = 1

    @Synchronized
    fun resolve(ipv4: ByteArray): InetAddress {
        val id = (0xFF and ipv4[0].toInt() shl 24) or
                (0xFF and ipv4[1].toInt() shl 16) or
                (0xFF and ipv4[2].toInt() shl 8) or
                (0xFF and ipv4[3].toInt())
        // Ids that were never allocated here come back as an address built from the given bytes.
        return addressById[id] ?: InetAddress.getByAddress(ipv4)
    }

    @Synchronized
    fun allocate(real: InetAddress): ByteArray {
        val id = idByAddress[real] ?: run {
            val fresh = nextId
            // Offsets run from 1 to ID_LIMIT - 2 and then wrap to 1, reusing the earliest slots.
            nextId = if (nextId >= ID_LIMIT - 2) 1 else nextId + 1

            val evicted = BASE_ID + fresh
            // When a slot is reused, the address it held before loses both of its mappings.
            addressById.remove(evicted)?.let(idByAddress::remove)

            (BASE_ID + fresh).also { id ->
                addressById[id] = real
                idByAddress[real] = id
            }
        }

        return byteArrayOf(
            (id ushr 24).toByte(),
            (id ushr 16).toByte(),
            (id ushr 8).toByte(),
            id.toByte(),
        )
    }

}
