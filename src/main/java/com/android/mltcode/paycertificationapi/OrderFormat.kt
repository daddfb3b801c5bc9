package com.android.mltcode.paycertificationapi

import java.util.Locale

/** The order's pay status that means paid; any other is still to pay. */
const val PAY_STATUS_PAID = 1

fun isPaid(payStatus: Int): Boolean = payStatus == PAY_STATUS_PAID

/** An amount of money with two decimals, as 12.50. */
fun formatAmount(amount: Double): String = String.format(Locale.US, "%.2f", amount)
