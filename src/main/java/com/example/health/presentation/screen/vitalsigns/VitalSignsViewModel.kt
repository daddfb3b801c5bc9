/*
 * Turns the app's watch readings into Health Connect records and writes each list with one call to
 * the manager's writeRecords. Every record gets its time from the reading's epoch milliseconds and
 * carries watchMetadata(). The factory is how a ViewModelProvider gets the model built with its
 * manager.
 */
package com.example.health.presentation.screen.vitalsigns

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.units.Percentage
import androidx.health.connect.client.units.Pressure
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager
import com.example.health.data.HealthConnectManager.Companion.watchMetadata
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import java.time.Instant

/** Writes the watch's heart rates, blood oxygen and blood pressure readings to Health Connect. */
class VitalSignsViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {
    /**
     * These are the write permissions for the three record types the methods below produce. Health
     * Connect refuses writes of a type whose permission has not been granted.
     */
    val permissions = setOf(
        HealthPermission.getWritePermission(HeartRateRecord::class),
        HealthPermission.getWritePermission(OxygenSaturationRecord::class),
        HealthPermission.getWritePermission(BloodPressureRecord::class),
    )

    /** Each reading is a record of one sample, lasting a second from its time. */
    suspend fun writeHeartRates(rates: List<HeartRate>) = healthConnectManager.writeRecords(rates.map {
        // mTime is read as epoch milliseconds, so 1500 gives 1970-01-01T00:00:01.5Z.
        val time = Instant.ofEpochMilli(it.mTime)
        // The nulls are the start and end zone offsets. The sample's time equals the record's
        // start.
        HeartRateRecord(time, null, time.plusSeconds(1), null, listOf(HeartRateRecord.Sample(time, it.mBpm.toLong())), watchMetadata())
    })

    suspend fun writeBloodOxygen(values: List<BloodOxygen>) = healthConnectManager.writeRecords(values.map {
        // The reading's value is taken as the percentage itself, so 97 gives 97.0 %.
        OxygenSaturationRecord(Instant.ofEpochMilli(it.mTime), null, Percentage(it.mValue.toDouble()), watchMetadata())
    })

    suspend fun writeBloodPressures(pressures: List<BloodPressure>) = healthConnectManager.writeRecords(pressures.map {
        // Both pressures are taken as millimetres of mercury. Position and location are written as
        // unknown.
        BloodPressureRecord(
            Instant.ofEpochMilli(it.mTime), null, watchMetadata(),
            Pressure.millimetersOfMercury(it.mSystolic.toDouble()), Pressure.millimetersOfMercury(it.mDiastolic.toDouble()),
            BloodPressureRecord.BODY_POSITION_UNKNOWN, BloodPressureRecord.MEASUREMENT_LOCATION_UNKNOWN,
        )
    })
}

class VitalSignsViewModelFactory(private val healthConnectManager: HealthConnectManager) : ViewModelProvider.Factory {
    /**
     * T is erased at run time, so the cast below can't be checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The model is built for VitalSignsViewModel or any supertype of it. Any other class falls
        // through to the exception.
        if (modelClass.isAssignableFrom(VitalSignsViewModel::class.java)) return VitalSignsViewModel(healthConnectManager) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
