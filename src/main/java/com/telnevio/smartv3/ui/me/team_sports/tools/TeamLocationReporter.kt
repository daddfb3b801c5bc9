package com.telnevio.smartv3.ui.me.team_sports.tools

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.CustomLocationListener
import com.android.mltcode.paycertificationapi.LoadingPopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.blankj.utilcode.util.LogUtils
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.network.NetWorkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object TeamLocationReporter {
    fun start(owner: LifecycleOwner, usePhoneLocation: Boolean) {
        // The phone-location loop polls faster and keeps the phone location running
        if (!usePhoneLocation) {
            // Both loops run in the owner's lifecycleScope, so they stop when it is destroyed;
            // delay and isActive let cancellation end them.
            owner.lifecycleScope.launch {
                pollLatestLocation(this)
            }
        } else {
            owner.lifecycleScope.launch {
                pollSessionState(this)
            }
        }
    }

    private suspend fun pollLatestLocation(scope: CoroutineScope) {
        while (scope.isActive) {
            // The first report goes out only after the first 8000 ms wait.
            delay(8000L)
            reportLatest()
        }
    }

    private fun reportLatest(force: Boolean = false) {
    }

    private fun dispatchLocation(location: CustomLocation) {
    }

    private fun dispatchTeamDataRequest() {
    }
    
    private fun isSessionActive(): Boolean {
        return false
    }

    private var reportInFlight = false
    private var leavingTeamId: String = ""

    private class SimLocationListener : CustomLocationListener {
        override fun onLocation(location: CustomLocation) {
            dispatchLocation(location)
        }

        override fun onError(message: String) {
            // Errors are only logged; nothing is retried here.
            LogUtils.w("TeamLocationReporter -> phone sim location error: $message")
        }
    }

    private class LeaveTeamRequestListener(private val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {
        override fun onResponse(response: Response<Any>) {
            callback.handleResponse(response)
        }

        override fun onError(e: ANError?) {
            LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
            // Prefer the code from the parsed error body and fall back to the transport error
            // code; when both are absent the callback receives the text "null".
            val errorResponse = e?.getErrorAsObject(Response::class.java)
            val code = if (errorResponse != null) errorResponse.code else e?.errorCode
            callback.handleError(code.toString())
        }
    }

    private class LeaveTeamResultCallback(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<Any>>?,
        private val prefix: LoadingPopup?
    ) : ResultCallback<Response<Any>> {

        override fun handleResponse(response: Response<Any>?) {
            LogUtils.d("responseData" + response)
            // A null response becomes one with code -1000, so the check always gets an object; the
            // popup is dismissed after it.
            val data = response ?: Response<Any>().also { it.code = -1000 }
            NetWorkUtils.responseWhenCheck(activity, data, callback)
            prefix?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, callback, prefix)
        }
    }

    private class LeaveTeamErrorCallback(private val teamId: String) : ResultCallback<Any?> {
        override fun handleResponse(responseData: Any?) {
            // No-op
        }

        override fun handleError(errorMsg: String) {
            // Clear only when the failure is for the team being left, so a late error from an
            // earlier request cannot clear a newer leave.
            if (leavingTeamId == teamId) {
                leavingTeamId = ""
            }
        }
    }

    private class ReportLatestRequestListener(private val callback: ResultCallback<Response<Any>>) : ParsedRequestListener<Response<Any>> {
        override fun onResponse(response: Response<Any>) {
            callback.handleResponse(response)
        }

        override fun onError(e: ANError?) {
            LogUtils.d("errorCode:${e?.errorCode}, errorBody:${e?.errorBody}, ${e?.errorDetail}")
            val errorResponse = e?.getErrorAsObject(Response::class.java)
            val errorCode = if (errorResponse != null) errorResponse.code else e?.errorCode
            callback.handleError(errorCode.toString())
        }
    }

    private class ReportLatestCallback : ResultCallback<Any?> {
        override fun handleResponse(response: Any?) {
            // Cleared on success and on error alike, so one failed report cannot block all later
            // ones.
            reportInFlight = false
        }

        /**
         * Same reset as on success.
         */
        override fun handleError(errorMsg: String) {
            reportInFlight = false
        }
    }

    private class ReportLatestResultCallback(
        private val activity: Activity?,
        private val callback: ResultCallback<Response<Any>>?,
        private val prefix: LoadingPopup?
    ) : ResultCallback<Response<Any>> {

        override fun handleResponse(response: Response<Any>?) {
            LogUtils.d("responseData" + response)
            // Same null handling as the leave-team callback, with code -1000.
            val data = response ?: Response<Any>().also { it.code = -1000 }
            NetWorkUtils.responseWhenCheck(activity, data, callback)
            prefix?.dismiss()
        }

        override fun handleError(errorMsg: String) {
            NetWorkUtils.errorData(errorMsg, callback, prefix)
        }
    }

    private suspend fun pollSessionState(scope: CoroutineScope) {
        while (scope.isActive) {
            // When no session is active, team data is requested on every tick, before the report.
            if (!isSessionActive()) {
                dispatchTeamDataRequest()
            }
            // One-second ticks, against eight seconds in the other loop.
            delay(1000L)
            reportLatest()
        }
    }
}
