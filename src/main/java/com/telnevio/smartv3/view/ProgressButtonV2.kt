package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet

/** The second style of ProgressButton, used on the paid watch face lists. */
class ProgressButtonV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressButton(context, attrs)
