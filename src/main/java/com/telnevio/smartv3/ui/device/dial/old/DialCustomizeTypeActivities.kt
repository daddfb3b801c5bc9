package com.telnevio.smartv3.ui.device.dial.old

import com.telnevio.smartv3.ui.device.dial.DialCustomizeActivity

// The editors of the watch-face types BleCache.mWatchFaceType reports (DeviceCapabilities.openWatchFaceEditor).
// Types 3 and 12 share their background layout with the 240 x 240 editors; type 10 (19 and 20 for
// F13 and F13S) and 21 are the F13 family's 240 x 286; the others name no size and take 240 x 240.
class DialCustomize2Activity : DialCustomizeActivity(240)
class DialCustomize3Activity : DialCustomizeActivity(240)
class DialCustomize6Activity : DialCustomizeActivity(240)
class DialCustomize7Activity : DialCustomizeActivity(240)
class DialCustomize9Activity : DialCustomizeActivity(240)
class DialCustomize10Activity : DialCustomizeActivity(240, 286)
class DialCustomize11Activity : DialCustomizeActivity(240)
class DialCustomize12Activity : DialCustomizeActivity(240)
class DialCustomize15Activity : DialCustomizeActivity(240)
class DialCustomize17Activity : DialCustomizeActivity(240)
class DialCustomize18Activity : DialCustomizeActivity(240)
class DialCustomize21Activity : DialCustomizeActivity(240, 286)
