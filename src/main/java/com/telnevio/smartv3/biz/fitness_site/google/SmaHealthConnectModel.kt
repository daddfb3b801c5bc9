/*
 * Writes batches of the app's health records to Health Connect from coroutines, all behind the
 * same checks. Each top-level function pairs a screen model from the health library with the
 * record type it writes. It keeps only the list entries of that type and hands the write to
 * SmaHealthConnectModel.upload. That method runs the write only after its availability and
 * permission checks, and it logs failures instead of throwing them. The nested factory is how
 * ViewModelProvider obtains the model.
 */
package com.telnevio.smartv3.biz.fitness_site.google

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.mltcode.paycertificationapi.BleLogger
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModel
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import kotlin.coroutines.cancellation.CancellationException

/**
 * GoogleHealth's model, kept for its activity: the uploads below write a batch to Health Connect
 * through [upload], only when the phone has Health Connect and the user granted the permissions.
 */
class SmaHealthConnectModel : ViewModel() {
    /**
     * Set by onCleared and never reset, so isCleared lets holders of the model see that its owner
     * has finished with it.
     */
    private var cleared = false

    fun isCleared(): Boolean = cleared

    override fun onCleared() {
        cleared = true
    }

    /**
     * The checks run in order. When Health Connect is not available, it returns at once without
     * asking about permissions. When any of [permissions] is missing, write is skipped. Only when
     * both checks pass does write run.
     */
    suspend fun upload(manager: HealthConnectManager, permissions: Set<String>, write: suspend () -> Unit) {
        if (!manager.available) {
            BleLogger.debug("DataWorker Health Connect is not available")
            return
        }
        try {
            if (manager.hasAllPermissions(permissions)) write() else BleLogger.debug("DataWorker Health Connect permissions not granted")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BleLogger.debug("DataWorker Health Connect upload e = $e")
        }
    }

    class HealthConnectModelFactory(private val activity: AppCompatActivity?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
            // throws.
            if (modelClass.isAssignableFrom(SmaHealthConnectModel::class.java)) return SmaHealthConnectModel() as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}

/**
 * filterIsInstance drops nulls and entries of other types, so [HeartRate, null, Sleep] writes one
 * heart rate, and a list with none still calls the write with an empty list.
 */
suspend fun uploadHealthConnectHeartRate(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: VitalSignsViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeHeartRates(list.filterIsInstance<HeartRate>()) }

suspend fun uploadHealthConnectOxygen(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: VitalSignsViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeBloodOxygen(list.filterIsInstance<BloodOxygen>()) }

suspend fun uploadHealthConnectPressure(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: VitalSignsViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeBloodPressures(list.filterIsInstance<BloodPressure>()) }

suspend fun uploadHealthConnectWorkout(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: ExerciseSessionViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeActivities(list.filterIsInstance<Activity>()) }

suspend fun uploadHealthConnectSleep(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: SleepSessionViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeSleeps(list.filterIsInstance<Sleep>()) }

suspend fun uploadHealthConnectWight(model: SmaHealthConnectModel, manager: HealthConnectManager, viewModel: InputReadingsViewModel, list: List<Any?>) =
    model.upload(manager, viewModel.permissions) { viewModel.writeWeights(list.filterIsInstance<Weight>()) }
