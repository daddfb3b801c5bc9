/*
 * Loads asset fonts by file name and keeps them in a process-wide map, so a name is created from
 * assets only until one load succeeds. A failed load returns null, is not cached, and is tried
 * again on the next call.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.graphics.Typeface
import com.telnevio.smartv3.view.text.MyTypeface

object TypefaceCache {
    private val fontCache: HashMap<String, Typeface> = HashMap()
    fun loadTypeface(myTypeface: MyTypeface, context: Context): Typeface? {
        return loadTypefaceFromAssets(myTypeface.fontName, context)
    }

    fun loadTypefaceFromAssets(fontName: String, context: Context): Typeface? {
        val cached = fontCache[fontName]
        if (cached != null) {
            return cached
        }
        val fonts = try {
            Typeface.createFromAsset(context.assets, fontName)
        } catch (e: java.lang.Exception) {
            return null
        }
        fontCache[fontName] = fonts
        return fonts
    }
}
