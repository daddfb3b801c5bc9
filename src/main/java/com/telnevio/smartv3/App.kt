package com.telnevio.smartv3

import android.annotation.SuppressLint

/** The application between BaseApp, which runs the start, and NApp, the one the manifest names. */
@SuppressLint("Registered")
open class App : BaseApp()
