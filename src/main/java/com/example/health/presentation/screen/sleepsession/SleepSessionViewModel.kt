/*
 * Turns stored Sleep entries into a single Health Connect SleepSessionRecord from the earliest
 * entry to the latest, with one stage for each consecutive pair of entries. The factory builds the
 * view model from a HealthConnectManager.
 */
package com.example.health.presentation.screen.sleepsession

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager
import com.example.health.data.HealthConnectManager.Companion.watchMetadata
import com.telnevio.smartv3.db.entity.Sleep
import java.time.Instant

/** Writes the watch's sleep to Health Connect: one session from its first record to its last. */
class SleepSessionViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {
    val permissions = setOf(HealthPermission.getWritePermission(SleepSessionRecord::class))

    /** Each record starts a stage (the watch's modes: 1 deep, 2 light, 3 awake) that lasts until the next. */
    suspend fun writeSleeps(sleeps: List<Sleep>) {
        val sorted = sleeps.sortedBy { it.mTime }
        // A session needs two entries at different times: one entry, or entries all at the same
        // time, write nothing.
        if (sorted.size < 2 || sorted.first().mTime >= sorted.last().mTime) return
        // Pairs with equal times are dropped. Entries at 0 (mode 2), 60000 (mode 1), 60000 (mode
        // 3) and 120000 give LIGHT from 0 to 60000, skip the equal pair, then AWAKE from 60000 to
        // 120000 from the later mode-3 entry.
        val stages = sorted.zipWithNext().filter { (from, to) -> to.mTime > from.mTime }.map { (from, to) ->
            val stage = when (from.mMode) {
                1 -> SleepSessionRecord.STAGE_TYPE_DEEP
                2 -> SleepSessionRecord.STAGE_TYPE_LIGHT
                3 -> SleepSessionRecord.STAGE_TYPE_AWAKE
                else -> SleepSessionRecord.STAGE_TYPE_UNKNOWN
            }
            // The last entry's mode starts no stage; it only ends the session.
            SleepSessionRecord.Stage(Instant.ofEpochMilli(from.mTime), Instant.ofEpochMilli(to.mTime), stage)
        }
        healthConnectManager.writeRecords(listOf(SleepSessionRecord(
            Instant.ofEpochMilli(sorted.first().mTime), null, Instant.ofEpochMilli(sorted.last().mTime), null,
            watchMetadata(), stages = stages,
        )))
    }
}

class SleepSessionViewModelFactory(private val healthConnectManager: HealthConnectManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SleepSessionViewModel::class.java)) return SleepSessionViewModel(healthConnectManager) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
