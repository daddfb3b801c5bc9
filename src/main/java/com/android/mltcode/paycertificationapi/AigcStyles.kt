package com.android.mltcode.paycertificationapi

/** The drawing styles of the AI watch face, in the order of the AIGC_STYLE preference's index. */
val aigcStyles = listOf("realistic", "anime", "oil painting", "watercolor", "ink", "cyberpunk", "3D")
