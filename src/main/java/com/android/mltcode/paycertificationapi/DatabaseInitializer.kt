package com.android.mltcode.paycertificationapi

import android.app.Application
import com.telnevio.smartv3.db.MyDb

/** Opens the app's database (creating or migrating it) at start, before any screen reads it. */
object DatabaseInitializer : AppInitializer {
    override fun init(app: Application) {
        MyDb.getMDatabase().openHelper.writableDatabase
    }
}
