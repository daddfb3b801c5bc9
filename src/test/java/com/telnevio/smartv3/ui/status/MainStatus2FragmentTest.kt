package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.github.mikephil.charting.charts.LineChart
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.ui.status.item.MainStatusFunctionsItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainStatus2FragmentTest {
    @Test
    fun theHeartRateCardChartsTheLastHoursAndOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        MyDb.mDatabase = MyDb.open(app)
        // the card's four hours start at a whole hour: two readings in one five-minute slot (their mean is drawn), one in another
        val start = TimeFormatUtil.getLastHoursRange(4)[0]
        MyDb.mDatabase.heartRateDao().insert(listOf(
            HeartRate(mTime = start + 61 * 60_000, mBpm = 70), HeartRate(mTime = start + 62 * 60_000, mBpm = 80),
            HeartRate(mTime = start + 150 * 60_000, mBpm = 66),
        ))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val status = MainStatus2Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, status).commitNow()
        // the health cards are in the functions group, below the steps and sport cards
        status.recyclerView.scrollToPosition(status.showList.indexOfFirst { it is MainStatusFunctionsItem })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("66", activity.findViewById<TextView>(R.id.hrLastValue).text.toString())
        val chart = activity.findViewById<LineChart>(R.id.hrLineChart)
        assertEquals(listOf(75f, 66f), chart.data.getDataSetByIndex(0).values.map { it.y })

        var card: View = chart
        while (card.parent !is RecyclerView) card = card.parent as View
        card.performClick()
        assertEquals(HeartRateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
