package com.android.mltcode.paycertificationapi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** A skin plugin that makes the views of the tags it maps, each by its (Context, AttributeSet) constructor. */
open class TagViewInflater(private val views: Map<String, (Context, AttributeSet) -> View>) : ViewInflater {
    override fun createView(context: Context, name: String, attrs: AttributeSet): View? = views[name]?.invoke(context, attrs)
}

/** The plain widgets, made as their AppCompat forms so their colours follow the skin's attributes. */
class SkinAttrPlugin : TagViewInflater(
    mapOf(
        "TextView" to ::AppCompatTextView,
        "ImageView" to ::AppCompatImageView,
        "Button" to ::AppCompatButton,
        "EditText" to ::AppCompatEditText,
        "CheckBox" to ::AppCompatCheckBox,
    )
)

/** The list views. */
class SkinViewPlugin : TagViewInflater(mapOf("androidx.recyclerview.widget.RecyclerView" to ::RecyclerView))

/** The layouts whose children take the skin's resources. */
class SkinResourcePlugin : TagViewInflater(mapOf("androidx.constraintlayout.widget.ConstraintLayout" to ::ConstraintLayout))

/** Card views. */
class CardViewInflater : TagViewInflater(mapOf("androidx.cardview.widget.CardView" to ::CardView))
