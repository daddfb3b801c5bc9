package com.telnevio.smartv3.otherdevice.charge

import com.brinomex.androidbase.base.BaseActivity

/** The base of the charging case's screens. */
typealias BaseChargeActivity = BaseActivity
