package com.telnevio.smartv3.view.text

/** The app's text fonts and the asset each is loaded from. */
enum class MyTypeface(val fontName: String) {
    PF_MEDIUM("fonts/PFMedium.ttf"),
    PF_REGULAR("fonts/PFRegular.ttf"),
    MH_FONT("fonts/MHFont.ttf"),
    DIN_COND_BOLD("fonts/DINCondBold.ttf"),
}
