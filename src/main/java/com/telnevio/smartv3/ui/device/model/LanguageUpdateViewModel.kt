package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.mltcode.paycertificationapi.ProgressPopup

/** The language update's state: the progress popup shown while a package streams to the watch. */
class LanguageUpdateViewModel : ViewModel() {
    val popup = MutableLiveData<ProgressPopup>()
}
