/*
 * Carries one enabled flag, true unless set otherwise, and prints it.
 */
package com.android.mltcode.paycertificationapi

data class AbhNotifyMessage(val enabled: Boolean = true) : AbhMessage() {
	override fun toString(): String {
		return "AbhNotifyMessage(mEnabled=$enabled)"
	}
}
