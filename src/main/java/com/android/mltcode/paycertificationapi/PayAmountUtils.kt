package com.android.mltcode.paycertificationapi

import java.util.Currency
import java.util.Locale

/** How a price is shown: the amount follows the symbol of the phone's currency. */
object PayAmountUtils {
    @JvmStatic
    fun getPrefix(): String = runCatching { Currency.getInstance(Locale.getDefault()).getSymbol(Locale.getDefault()) }.getOrDefault("")
}
