package com.example.health.presentation.screen.exercisesession

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.health.data.HealthConnectManager
import com.example.health.data.HealthConnectManager.Companion.watchMetadata
import com.telnevio.smartv3.db.entity.Activity
import java.time.Instant

/** Writes the watch's activity to Health Connect as the steps taken between its records. */
class ExerciseSessionViewModel(private val healthConnectManager: HealthConnectManager) : ViewModel() {
    val permissions = setOf(HealthPermission.getWritePermission(StepsRecord::class))

    /**
     * A record holds the day's running step total at its time, so the steps between two records are
     * their difference; a new day starts its total again, and then the pair gives no steps.
     */
    suspend fun writeActivities(activities: List<Activity>) = healthConnectManager.writeRecords(
        activities.sortedBy { it.mTime }.zipWithNext()
            .filter { (from, to) -> to.mStep > from.mStep && to.mTime > from.mTime }
            .map { (from, to) ->
                StepsRecord(Instant.ofEpochMilli(from.mTime), null, Instant.ofEpochMilli(to.mTime), null, (to.mStep - from.mStep).toLong(), watchMetadata())
            }
    )
}

class ExerciseSessionViewModelFactory(private val healthConnectManager: HealthConnectManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExerciseSessionViewModel::class.java)) return ExerciseSessionViewModel(healthConnectManager) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
