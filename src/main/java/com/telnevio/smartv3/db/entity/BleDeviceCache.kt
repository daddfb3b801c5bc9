/*
 * Keeps an in-memory copy of the active device record alongside a database table reached through a
 * DAO, and passes inserts, updates, deletions and lookups to that DAO. Methods that change the
 * active device update both the field and the table's active flag. Reads of the active device
 * query the database, not the field.
 */
package com.telnevio.smartv3.db.entity

import com.android.mltcode.paycertificationapi.BleLogger
import com.android.mltcode.paycertificationapi.StringCompat
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.DeviceInfoDao

object BleDeviceCache {
    private const val TAG = "BleDeviceCache"

    /**
     * The DAO is fetched from the shared database on first use, so the database must be open
     * before any method here runs.
     */
    private val mDeviceInfoDao: DeviceInfoDao by lazy {
        MyDb.mDatabase.deviceInfoDao()
    }

    fun setActiveDeviceInfo(deviceInfo: RecordDeviceInfo) {
        mDeviceInfo = deviceInfo
        BleLogger.debug("$TAG setActiveDeviceInfo: $deviceInfo")
        mDeviceInfoDao.setActiveDevice(deviceInfo.mMac)
    }

    fun addDeviceInfo(deviceInfo: RecordDeviceInfo) {
        BleLogger.debug("$TAG addDeviceInfo: $deviceInfo")
        mDeviceInfoDao.insertOrUpdate(deviceInfo)
    }

    fun updateDeviceInfo(deviceInfo: RecordDeviceInfo) {
        val existingDevice = runCatching { mDeviceInfoDao.getDeviceByMac(deviceInfo.mMac) }.getOrNull()
        val isCurrentActive = StringCompat.equals(mDeviceInfo?.mMac, deviceInfo.mMac, true)
        // For example, an update arriving with isActive false still stays active if the stored row
        // was active; a failed lookup counts as not active.
        val shouldStayActive = deviceInfo.isActive || (existingDevice?.isActive == true) || isCurrentActive
        if (shouldStayActive) {
            deviceInfo.isActive = true
            mDeviceInfo = deviceInfo
        }
        BleLogger.debug("$TAG updateDeviceInfo: $deviceInfo shouldStayActive=$shouldStayActive")
        // The record is stored before it is marked active by MAC.
        mDeviceInfoDao.insertOrUpdate(deviceInfo)
        if (shouldStayActive) {
            mDeviceInfoDao.setActiveDevice(deviceInfo.mMac)
        }
    }

    fun removeDeviceInfo(deviceInfo: RecordDeviceInfo) {
        BleLogger.debug("$TAG removeDeviceInfo: $deviceInfo")
        mDeviceInfoDao.deleteByMac(deviceInfo.mMac)
        // The cached field is cleared only when it held the deleted MAC.
        if (StringCompat.equals(mDeviceInfo?.mMac, deviceInfo.mMac, true)) {
            mDeviceInfo = null
        }
    }

    fun getActiveDeviceInfo(): RecordDeviceInfo? {
        return mDeviceInfoDao.getActiveDevice()
    }

    fun getDeviceInfo(mac: String): RecordDeviceInfo? {
        return mDeviceInfoDao.getDeviceByMac(mac)
    }

    fun getDeviceInfos(): List<RecordDeviceInfo> {
        return mDeviceInfoDao.getAllDevices()
    }

    fun bindAsActiveDevice(deviceInfo: RecordDeviceInfo) {
        setActiveDeviceInfo(deviceInfo)
    }

    /**
     * Set by activation and by updates that stay active, and cleared on removal;
     * getActiveDeviceInfo does not read it.
     */
    var mDeviceInfo: RecordDeviceInfo? = null
}
