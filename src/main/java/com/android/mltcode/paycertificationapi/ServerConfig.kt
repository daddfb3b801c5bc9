package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.network.Api
import java.net.URI

/** The maker's server the app talks to: the host (and port) of Api.BASE_URL, which a setting can point elsewhere. */
object ServerConfig {
    fun host(): String = URI(Api.BASE_URL).authority
}
