package com.android.mltcode.paycertificationapi

import android.app.Application
import com.bumptech.glide.Glide

/** Builds Glide, the image loader of the app's pictures, watch faces and avatars. */
object ImageInitializer : AppInitializer {
    override fun init(app: Application) {
        Glide.get(app)
    }
}
