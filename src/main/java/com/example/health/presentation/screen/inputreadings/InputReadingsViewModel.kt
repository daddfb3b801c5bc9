/*
 * Turns stored Weight entries into Health Connect WeightRecords, one per entry, each marked as
 * recorded by a watch, and hands them to HealthConnectManager in one insert. permissions is the
 * write permission the screen must hold first.
 */
package com.example.health.presentation.screen.inputreadings

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager
import com.example.health.data.HealthConnectManager.Companion.watchMetadata
import com.telnevio.smartv3.db.entity.Weight
import java.time.Instant

/** Writes the weights taken (in kilograms) to Health Connect. */
class InputReadingsViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {
    val permissions = setOf(HealthPermission.getWritePermission(WeightRecord::class))

    /**
     * mTime is taken as epoch milliseconds and mWeight as kilograms; an empty list writes nothing.
     */
    suspend fun writeWeights(weights: List<Weight>) = healthConnectManager.writeRecords(weights.map {
        WeightRecord(Instant.ofEpochMilli(it.mTime), null, Mass.kilograms(it.mWeight.toDouble()), watchMetadata())
    })
}

class InputReadingsViewModelFactory(private val healthConnectManager: HealthConnectManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only this view model is built; any other class throws.
        if (modelClass.isAssignableFrom(InputReadingsViewModel::class.java)) return InputReadingsViewModel(healthConnectManager) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
