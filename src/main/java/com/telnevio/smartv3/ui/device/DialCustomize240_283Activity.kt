/*
 * A DialCustomizeActivity built with the sizes 240 and 283.
 */
package com.telnevio.smartv3.ui.device

import com.telnevio.smartv3.ui.device.dial.DialCustomizeActivity

class DialCustomize240_283Activity : DialCustomizeActivity(240, 283)
