/*
 * Base for suspending jobs run on a FragmentActivity, allowed unless overridden.
 */
package com.android.mltcode.paycertificationapi

import androidx.fragment.app.FragmentActivity

abstract class ActivityTask(val kind: Int){
    open suspend fun isAllowed(): Boolean = true
    abstract suspend fun perform(activity: FragmentActivity)
}
