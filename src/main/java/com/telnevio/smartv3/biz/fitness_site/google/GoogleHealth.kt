/*
 * Drains batches of device records from the shared BaseApplication.dataQueue and passes each batch
 * to a Health Connect upload routine chosen by the runtime class of its first element.
 * initViewModels builds one HealthConnectManager and gets activity-scoped view models through
 * factories that all take that manager. The drain loop rebuilds them through reinitViewModels when
 * the model is missing or cleared. postHealthConnectData starts at most one drain coroutine,
 * stored in job, and release cancels it. Each upload is launched in the SmaHealthConnectModel's
 * viewModelScope, so the drain loop never waits for an upload to finish.
 */
package com.telnevio.smartv3.biz.fitness_site.google

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.isSupported
import com.brinomex.androidbase.base.BaseApplication
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModelFactory
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModelFactory
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModelFactory
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModel
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModelFactory
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity is the owner of every view model and the context for the manager, and each use
 * unwraps it with !!, so it must be non-null whenever isSupported() is true.
 */
class GoogleHealth(var activity:AppCompatActivity?) {
    /**
     * Default keeps the queue polling off the main thread, and SupervisorJob keeps one failed
     * child from cancelling the scope, so later drain jobs can still be launched.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private var vitalSignsViewModel:VitalSignsViewModel? = null
    private var healthConnectModel: SmaHealthConnectModel? = null
    private var sleepSessionViewModel: SleepSessionViewModel? = null
    private var inputReadingsViewModel: InputReadingsViewModel? = null
    /**
     * Holds the running drain coroutine so postHealthConnectData can tell whether one is already
     * active.
     */
    var job: Job? = null

    private var exerciseSessionViewModel: ExerciseSessionViewModel? = null
    /**
     * Shared by all four per-type factories, so every view model writes through the same manager
     * instance.
     */
    private var healthConnectManager: HealthConnectManager? = null

    fun release(){
        // Stops the drain job; a later postHealthConnectData call starts a fresh one.
        job?.cancel()
    }

    fun initViewModels() {
        // When isSupported() is false every field stays null, and postHealthConnectData returns
        // early on the same check, so the !! reads in the loop are not reached.
        if(isSupported()){
            healthConnectManager = HealthConnectManager(activity!!)
            val healthConnectModelFactory = SmaHealthConnectModel.HealthConnectModelFactory(activity)
            // With the activity as owner, ViewModelProvider returns a view model already stored
            // for that activity instead of calling the factory again.
            healthConnectModel = ViewModelProvider(activity!!, healthConnectModelFactory).get(SmaHealthConnectModel::class.java)

            exerciseSessionViewModel = ViewModelProvider(
                activity!!,
                ExerciseSessionViewModelFactory(healthConnectManager!!),
            ).get(ExerciseSessionViewModel::class.java)

            sleepSessionViewModel = ViewModelProvider(
                activity!!,
                SleepSessionViewModelFactory(healthConnectManager!!),
            ).get(SleepSessionViewModel::class.java)

            inputReadingsViewModel = ViewModelProvider(
                activity!!,
                InputReadingsViewModelFactory(healthConnectManager!!),
            ).get(InputReadingsViewModel::class.java)

            vitalSignsViewModel = ViewModelProvider(
                activity!!,
                VitalSignsViewModelFactory(healthConnectManager!!),
            ).get(VitalSignsViewModel::class.java)
        }
    }

    /**
     * Rebuilds the manager and asks the providers again. It is called from inside the drain
     * coroutine, so it runs on the Default dispatcher.
     */
    fun reinitViewModels(){
        initViewModels()
    }

    /**
     * Each call returns right away. The queue is emptied in the background, and records queued
     * after the loop ends wait for the next call.
     */
    fun postHealthConnectData() {
        BleLogger.debug("DataWorker GoogleHealth postHealthConnectData")
        if(!isSupported()){
            return
        }
        // Keeps two loops from taking from the same queue at once. A finished or cancelled job
        // fails this check, so a new loop is launched.
        if(job!=null && job!!.isActive) {
            return
        }

        // Drains the queued device data and uploads each batch according to its record type.
        job = scope.launch {
            while (true) {
                // The loop ends as soon as the queue is seen empty and does not wait for new
                // batches.
                if (BaseApplication.dataQueue.isEmpty()) {
                    break
                }
                val list = BaseApplication.dataQueue.take()
                // Empty batches are skipped because the type dispatch below reads the first
                // element.
                if (list != null && list.isEmpty()) continue
                BleLogger.debug("DataWorker postHealthConnectData list = ${list!!.first()!!.javaClass} , size=${list.size}")
                // A model that is null or reports isCleared() is replaced before any branch uses
                // the view model fields.
                if (healthConnectModel==null || healthConnectModel?.isCleared()==true) {
                    reinitViewModels()
                }
                // Each batch is taken to hold one record type, judged only by its first element.
                // For example, a list whose first item is a BloodPressure goes to
                // uploadHealthConnectPressure with vitalSignsViewModel, the same view model that
                // heart rate and blood oxygen use.
                when (list.first()!!.javaClass) {
                    HeartRate::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = vitalSignsViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                // The try covers only the launch call. The upload runs later in
                                // viewModelScope, so its errors are not caught here, and the loop
                                // moves on without waiting.
                                viewModelScope.launch {
                                    uploadHealthConnectHeartRate(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BleLogger.debug("DataWorker uploadHealthConnectHeartRate e = $e")
                            }
                        }
                    }
                    // This Activity is the database entity from the imports, not the Android
                    // screen class, and its records go to the exercise session view model.
                    Activity::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = exerciseSessionViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                viewModelScope.launch {
                                    uploadHealthConnectWorkout(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Weight batches go through inputReadingsViewModel, the only branch that uses
                    // it.
                    Weight::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = inputReadingsViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                viewModelScope.launch {
                                    uploadHealthConnectWight(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Sleep batches use the sleep session view model built by
                    // SleepSessionViewModelFactory.
                    Sleep::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = sleepSessionViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                viewModelScope.launch {
                                    uploadHealthConnectSleep(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Blood oxygen shares vitalSignsViewModel with heart rate, but it calls its
                    // own upload routine.
                    BloodOxygen::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = vitalSignsViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                viewModelScope.launch {
                                    uploadHealthConnectOxygen(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BleLogger.debug("DataWorker uploadHealthConnectHeartRate e = $e")
                            }
                        }
                    }
                    // Blood pressure is the third record type routed through vitalSignsViewModel.
                    BloodPressure::class.java -> {
                        healthConnectModel?.run {
                            val viewModel = vitalSignsViewModel!!
                            val manager = healthConnectManager!!
                            try {
                                viewModelScope.launch {
                                    uploadHealthConnectPressure(
                                        this@run,
                                        manager,
                                        viewModel,
                                        list
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                BleLogger.debug("DataWorker uploadHealthConnectPressure e = $e")
                            }
                        }
                    }

                    else -> {
                        // A batch of any other record class is logged and dropped. It is not put
                        // back on the queue.
                        BleLogger.debug("DataWorker postHealthConnectData list = ${list.first()!!.javaClass} , size=${list.size} , not support")
                    }
                }
                // Five seconds pass between batches. Because uploads are launched and not awaited,
                // this pause is the only spacing between them. The delay can also be cancelled, so
                // release takes effect here.
                delay(5000L)
            }
        }
    }

}
