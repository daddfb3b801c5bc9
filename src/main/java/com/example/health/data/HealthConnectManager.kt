package com.example.health.data

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import com.android.mltcode.paycertificationapi.isHealthConnectAvailable

/**
 * Health Connect on this phone: whether the SDK can be used, the permissions granted to the app, and
 * the writing of records. The client is made only when it is first used, which needs [available].
 */
class HealthConnectManager(private val context: Context) {
    /** Whether the phone has Health Connect (the SDK's status is SDK_AVAILABLE); read when the manager is made. */
    val available: Boolean = isHealthConnectAvailable(context)

    private val healthConnectClient by lazy { HealthConnectClient.getOrCreate(context) }

    suspend fun hasAllPermissions(permissions: Set<String>): Boolean =
        healthConnectClient.permissionController.getGrantedPermissions().containsAll(permissions)

    suspend fun writeRecords(records: List<Record>) {
        if (records.isNotEmpty()) healthConnectClient.insertRecords(records)
    }

    companion object {
        /** The records come from the watch, which takes them without the user entering them. */
        fun watchMetadata(): Metadata = Metadata.autoRecorded(Device(type = Device.TYPE_WATCH))
    }
}
