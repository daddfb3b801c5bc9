/*
 * Saves the name and type of the skin in use in a private shared-preferences file, so it can be
 * restored at the next start. A single instance lives in the companion. init must run before get,
 * which otherwise throws IllegalStateException.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.SharedPreferences

/** Keeps the name and type of the skin in use, so the same skin loads at the next start. */
class SkinStore private constructor(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("skin_store", Context.MODE_PRIVATE)
    /**
     * setName and setType share one editor, so their changes chain and are written together only
     * when apply() runs.
     */
    private val editor = prefs.edit()

    fun getName(): String = prefs.getString(KEY_NAME, "") ?: ""

    fun getType(): Int = prefs.getInt(KEY_TYPE, SkinConfigBuilder.TYPE_UNKNOWN)

    fun setName(name: String): SkinStore = apply { editor.putString(KEY_NAME, name) }

    fun setType(type: Int): SkinStore = apply { editor.putInt(KEY_TYPE, type) }

    fun apply() = editor.apply()

    companion object {
        private const val KEY_NAME = "skin_name"
        private const val KEY_TYPE = "skin_type"

        @Volatile
        private var store: SkinStore? = null

        @JvmStatic
        fun init(context: Context) {
            if (store == null) store = SkinStore(context.applicationContext)
        }

        @JvmStatic
        fun get(): SkinStore = store ?: throw IllegalStateException("SkinStore.init was not called")
    }
}
