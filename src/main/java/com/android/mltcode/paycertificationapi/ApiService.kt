package com.android.mltcode.paycertificationapi

/**
 * The maker's server as a retrofit service; the app's requests go through NetWorkUtils, so it declares no call.
 */
interface ApiService
