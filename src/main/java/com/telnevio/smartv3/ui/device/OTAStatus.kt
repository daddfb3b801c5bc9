package com.telnevio.smartv3.ui.device

/** Where a firmware upgrade stands on the chip families' upgrade screens. */
enum class OTAStatus {
    NONE,
    UPGRADE_PREPARE,
    UPGRADE_PREPARE_FAILED,
    UPGRADE_SCANNING_TIMEOUT,
    UPGRADE_START,
    UPGRADE_CHECKING,
    UPGRADEING,
    UPGRADE_STOP,
    UPGRADE_FAILED,
}
