/*
 * Checks that MyDb keeps its data on disk. One test writes heart rates, closes the database,
 * reopens it and reads the rows back. The other rewinds the file to a version-1 state by dropping
 * AIRecords and setting the user version to 1, so the reopen has to bring the schema forward while
 * keeping the old rows. Each open is closed before the next one, so the reopen reads the file and
 * not a live handle.
 */
package com.telnevio.smartv3.db

import android.app.Application
import org.robolectric.RuntimeEnvironment
import android.database.sqlite.SQLiteDatabase
import com.telnevio.smartv3.db.entity.AIRecords
import com.telnevio.smartv3.db.entity.HeartRate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDbTest {

    @Test
    fun recordsStayAcrossARestart() {
        val context = RuntimeEnvironment.getApplication()
        val first = MyDb.open(context)
        // Readings at 1000 and 2000 ms both fall in the 0 to 3000 range asked for below;
        // lastHeartRate must be the later one, 80.
        first.heartRateDao().insert(listOf(HeartRate(mTime = 1_000L, mBpm = 72), HeartRate(mTime = 2_000L, mBpm = 80)))
        first.close()

        val second = MyDb.open(context)
        val rates = second.heartRateDao().getHeartRates(0L, 3_000L)
        assertEquals(listOf(72, 80), rates.map { it.mBpm })
        assertEquals(80, second.heartRateDao().lastHeartRate?.mBpm)
        second.close()
    }

    @Test
    fun aVersionOneDatabaseKeepsItsRowsAndGainsTheTablesAddedSince() {
        val context = RuntimeEnvironment.getApplication()
        val first = MyDb.open(context)
        first.heartRateDao().insert(listOf(HeartRate(mTime = 1_000L, mBpm = 72)))
        first.close()
        // as a version 1 build left it: no AI tables
        SQLiteDatabase.openDatabase(context.getDatabasePath(MyDb.NAME).path, null, 0).apply {
            // The file is opened directly with flags 0, which is read-write, and only the AI table
            // is dropped. Setting version to 1 writes the SQLite user version that the reopen then
            // sees.
            execSQL("DROP TABLE AIRecords")
            version = 1
            close()
        }

        val second = MyDb.open(context)
        // The insert only works if the reopen recreated AIRecords.
        second.aiRecordsDao().insert(AIRecords(functionType = 1, mTime = 2_000L, mContent = "note", mAudioPath = ""))
        assertEquals(listOf("note"), second.aiRecordsDao().getListDESC(1).map { it.mContent })
        // The heart-rate row written before the rewind must survive the upgrade.
        assertEquals(72, second.heartRateDao().lastHeartRate?.mBpm)
        second.close()
    }
}
