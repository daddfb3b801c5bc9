package com.android.mltcode.paycertificationapi

/** Names of the app's own folders under its files folder. */
object DirNames {
    const val AGPS_DIR = "agps"
}
