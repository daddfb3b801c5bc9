package com.android.mltcode.paycertificationapi

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.io.File

/** The loaders of SkinConfigBuilder's skin types; a lookup that returns null keeps the app's own resource. */
abstract class NamedSkinLoader(private val type: Int) : SkinConfigBuilder.SkinLoader {
    override fun getType(): Int = type

    override fun getDrawable(context: Context, skinPkgName: String, resId: Int): Drawable? = null

    override fun getColorStateList(context: Context, skinPkgName: String, resId: Int): ColorStateList? = null

    override fun getColorStateListById(context: Context, skinPkgName: String, resId: Int): ColorStateList? = null

    override fun getStringValue(context: Context, skinPkgName: String, resId: Int): String? = null
}

/** Goes back to the app's own look: its skin name is empty. */
class UnknownSkinLoader : NamedSkinLoader(SkinConfigBuilder.TYPE_UNKNOWN) {
    override fun getSkinName(context: Context, skinPackageName: String?): String = ""
}

/** A skin packed as an APK file: loaded when the file's resources can be read, and its resources are looked up by name. */
class DefaultSkinLoader : NamedSkinLoader(SkinConfigBuilder.TYPE_DEFAULT) {
    private var skin: Resources? = null
    private var skinPackage: String? = null

    override fun getSkinName(context: Context, skinPackageName: String?): String {
        val path = skinPackageName ?: return ""
        if (!File(path).isFile) return ""
        val builder = SkinConfigBuilder.getInstance(context)
        skin = builder.getSkinResources(path) ?: return ""
        skinPackage = builder.getSkinPackageName(path)
        return path
    }

    private fun skinId(context: Context, resId: Int): Int {
        val res = skin ?: return 0
        val app = context.resources
        return res.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackage)
    }

    override fun getDrawable(context: Context, skinPkgName: String, resId: Int): Drawable? =
        skinId(context, resId).takeIf { it != 0 }?.let { skin?.getDrawable(it, null) }

    override fun getColorStateList(context: Context, skinPkgName: String, resId: Int): ColorStateList? =
        skinId(context, resId).takeIf { it != 0 }?.let { skin?.getColorStateList(it, null) }

    override fun getColorStateListById(context: Context, skinPkgName: String, resId: Int): ColorStateList? =
        getColorStateList(context, skinPkgName, resId)

    override fun getStringValue(context: Context, skinPkgName: String, resId: Int): String? =
        skinId(context, resId).takeIf { it != 0 }?.let { skin?.getString(it) }
}

/** A skin made of colours the user picked: its name is the skin. */
class ColorSkinLoader : NamedSkinLoader(SkinConfigBuilder.TYPE_COLOR) {
    override fun getSkinName(context: Context, skinPackageName: String?): String = skinPackageName ?: ""
}

/** A skin kept inside the app, named by its resource suffix. */
class CustomSkinLoader : NamedSkinLoader(SkinConfigBuilder.TYPE_CUSTOM) {
    override fun getSkinName(context: Context, skinPackageName: String?): String = skinPackageName ?: ""
}
