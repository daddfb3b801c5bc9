package com.telnevio.smartv3.ui.device.fragment

import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemType

/** The app store's page of the apps on the watch. */
class MyAppStoreFragment : AllAppStoreFragment() {
    override fun shows(item: AppStoreDataItem) = item.itemType != AppStoreItemType.INSTALL.type
}
