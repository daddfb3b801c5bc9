/*
 * Checks the health cards of MainStatus2Fragment, hosted in a plain AppCompatActivity. Each test
 * seeds one table relative to the start of its card's range and opens the tab. It scrolls the
 * functions group into view and climbs from a chart to the RecyclerView row that forms the card.
 * The asserts cover the last value, the chart points and the activity a tap starts. The points
 * are: line charts average each slot, pressure bars average each hour, and weight keeps a day's
 * later weighing. setUp resets the database, the tap guard's time and the saved card order, all of
 * which outlive a test. The last test unchecks a card in EditCardActivity and hands its result
 * back to the tab.
 */
package com.telnevio.smartv3.ui.status

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import com.android.mltcode.paycertificationapi.ClickGuard
import com.android.mltcode.paycertificationapi.PreferenceKeys
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.TimeFormatUtil
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.ui.status.item.MainStatusFunctionsItem
import com.telnevio.smartv3.util.TimePeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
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
    // the cards' four (pressure: eight) hours start at a whole hour
    private val start = TimeFormatUtil.getLastHoursRange(4)[0]
    /**
     * Set by openCard and read by assertTapOpens and the editor test, so openCard runs first in
     * every test.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Each test gets a database opened on its own application before it seeds rows.
        MyDb.mDatabase = MyDb.open(RuntimeEnvironment.getApplication())
        // the tap guard keeps the last tap's time across tests, while Robolectric's clock starts again at each
        ClickGuard::class.java.getDeclaredField("lastClick").run { isAccessible = true; setLong(null, 0L) }
        // the stores outlive a test too: every test starts from the default card order
        SpStore.userSp.remove(PreferenceKeys.STATUS_CARD_ORDER)
    }

    /** Opens the real status tab and returns the card (a row of the health cards' list) that holds [viewId]. */
    private fun openCard(viewId: Int): View {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is applied after the activity is set up but before the fragment is added, so
        // the cards inflate under AppTheme.
        activity.setTheme(R.style.AppTheme)
        val status = MainStatus2Fragment()
        // commitNow adds the fragment at once, so its recyclerView and showList are ready on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, status).commitNow()
        // the health cards are in the functions group, below the steps and sport cards
        status.recyclerView.scrollToPosition(status.showList.indexOfFirst { it is MainStatusFunctionsItem })
        // Idling runs the scroll and layout, so the group's rows are bound before their views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        var card: View = activity.findViewById(viewId)
        // Climbs parent by parent until the next parent is the RecyclerView. The view reached is
        // the card's row, the one that takes the tap.
        while (card.parent !is RecyclerView) card = card.parent as View
        return card
    }

    private fun assertTapOpens(card: View, screen: Class<*>) {
        card.performClick()
        // Only the class name of the recorded intent's target is compared.
        assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHeartRateCardChartsTheLastHoursAndOpensItsScreen() {
        // two readings in one five-minute slot (their mean is drawn), one in another
        MyDb.mDatabase.heartRateDao().insert(listOf(
            HeartRate(mTime = start + 61 * 60_000, mBpm = 70), HeartRate(mTime = start + 62 * 60_000, mBpm = 80),
            HeartRate(mTime = start + 150 * 60_000, mBpm = 66),
        ))
        val card = openCard(R.id.hrLineChart)

        assertEquals("66", card.findViewById<TextView>(R.id.hrLastValue).text.toString())
        // 70 and 80 fall at minutes 61 and 62 of the range, one five-minute slot, so they draw as
        // (70+80)/2 = 75. 66 at minute 150 is a slot of its own and also the last value.
        assertEquals(listOf(75f, 66f), card.findViewById<LineChart>(R.id.hrLineChart).data.getDataSetByIndex(0).values.map { it.y })
        assertTapOpens(card, HeartRateActivity::class.java)
    }

    @Test
    fun theHrvCardChartsTheLastHoursAndOpensItsScreen() {
        MyDb.mDatabase.hrvDao().insert(listOf(
            Hrv(mTime = start + 61 * 60_000, mValue = 40), Hrv(mTime = start + 62 * 60_000, mValue = 50),
            Hrv(mTime = start + 150 * 60_000, mValue = 38),
        ))
        val card = openCard(R.id.hrvLineChart)

        assertEquals("38", card.findViewById<TextView>(R.id.hrvLastValue).text.toString())
        // 40 and 50 share a slot and draw as 45. 38 at minute 150 is the second point and the last
        // value shown.
        assertEquals(listOf(45f, 38f), card.findViewById<LineChart>(R.id.hrvLineChart).data.getDataSetByIndex(0).values.map { it.y })
        assertTapOpens(card, HrvActivity::class.java)
    }

    @Test
    fun theEcgCardChartsTheLastHoursAndOpensItsScreen() {
        // 72 and 74 share a slot and draw as 73. 68 is the newest reading.
        MyDb.mDatabase.electrocardiogramDao().insert(listOf(
            Electrocardiogram(mTime = start + 61 * 60_000, mValue = 72), Electrocardiogram(mTime = start + 62 * 60_000, mValue = 74),
            Electrocardiogram(mTime = start + 150 * 60_000, mValue = 68),
        ))
        // the ECG card reuses the heart-rate card's view ids; its waveform is its own
        val card = openCard(R.id.ecgWaveform)

        // The lookups are made inside the card, so the heart-rate card elsewhere on the tab cannot
        // answer for these shared ids.
        assertEquals("68", card.findViewById<TextView>(R.id.hrLastValue).text.toString())
        assertEquals(listOf(73f, 68f), card.findViewById<LineChart>(R.id.hrLineChart).data.getDataSetByIndex(0).values.map { it.y })
        assertTapOpens(card, ElectrocardiogramActivity::class.java)
    }

    @Test
    fun thePressureCardBarsEachOfTheLastEightHoursAndOpensItsScreen() {
        // This local start shadows the class field because the pressure card covers eight hours,
        // not four.
        val start = TimeFormatUtil.getLastHoursRange(8)[0]
        // two readings in the first hour (their mean is its bar), one in the sixth; every hour gets a bar
        MyDb.mDatabase.pressureDao().insert(listOf(
            Pressure(mTime = start + 30 * 60_000, mValue = 20), Pressure(mTime = start + 40 * 60_000, mValue = 30),
            Pressure(mTime = start + 330 * 60_000, mValue = 70),
        ))
        val card = openCard(R.id.pressureBarChart)

        assertEquals("70", card.findViewById<TextView>(R.id.pressureLastValue).text.toString())
        // Minutes 30 and 40 fall in the first hour and give (20+30)/2 = 25. Minute 330 is 5 whole
        // hours in, so it lands in the sixth bar as 70. The six empty hours stay as bars of 0,
        // making eight in all.
        assertEquals(listOf(25f, 0f, 0f, 0f, 0f, 70f, 0f, 0f),
            card.findViewById<BarChart>(R.id.pressureBarChart).data.getDataSetByIndex(0).values.map { it.y })
        assertTapOpens(card, PressureActivity::class.java)
    }

    @Test
    fun theWeightCardChartsEachDayOfTheWeekAndOpensItsScreen() {
        // Start of the current week period. The weighings below are placed in hours from it.
        val week = TimeFormatUtil.getPeriodRange(period = TimePeriod.WEEK)[0]
        // of one day's two weighings only the later one is shown
        MyDb.mDatabase.weightDao().insert(listOf(
            Weight(mTime = week + 8 * 3_600_000, mWeight = 70.2f), Weight(mTime = week + 20 * 3_600_000, mWeight = 70.8f),
            Weight(mTime = week + 32 * 3_600_000, mWeight = 71.3f),
        ))
        val card = openCard(R.id.weightChart)

        // Hours 8 and 20 fall on the week's first day, so 70.8 stands for that day. Hour 32 is the
        // second day, and its 71.3 is also the newest value.
        assertEquals("71.3", card.findViewById<TextView>(R.id.weightLastValue).text.toString())
        // 71.3 / (1.70 × 1.70) = 71.3 / 2.89 ≈ 24.67, which shows with one decimal as 24.7.
        assertEquals("24.7", card.findViewById<TextView>(R.id.bmi).text.toString()) // the default user's 170 cm
        // Only the two days with weighings become points, unlike the pressure bars, which keep
        // zero hours.
        assertEquals(listOf(70.8f, 71.3f), card.findViewById<LineChart>(R.id.weightChart).data.getDataSetByIndex(0).values.map { it.y })
        assertTapOpens(card, WeightActivity::class.java)
    }

    @Test
    fun aCardUncheckedInTheEditorAndSavedLeavesTheTab() {
        // Opened only to build the tab and set activity. The returned card is not used.
        openCard(R.id.hrvLineChart)
        // single() holds because only the status fragment was added.
        val status = activity.supportFragmentManager.fragments.single() as MainStatus2Fragment
        // the edit row is the tab's last
        status.recyclerView.scrollToPosition(status.showList.lastIndex)
        // Idling lays out the rows near the end of the list, so the edit row can be found.
        shadowOf(Looper.getMainLooper()).idle()
        var row: View = activity.findViewById(R.id.tv_edit_card)
        // The edit row is found the same way openCard finds a card, and the tap goes to that row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        // The row starts the editor for a result. The recorded request keeps its intent and
        // request code for the reply.
        val request = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditCardActivity::class.java, request.intent).setup().get()
        val boxes = editor.findViewById<LinearLayout>(R.id.ll_cards)
        (0 until boxes.childCount).map { boxes.getChildAt(it) as CheckBox }
            .single { it.text == editor.getString(R.string.measure_hrv) }.performClick()
        // Saving sets the editor's result code and intent, which are read from its shadow on the
        // next line.
        editor.findViewById<View>(R.id.btn_save).performClick()
        // The result is delivered by hand, since no activity stack returns it to the tab.
        shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // Scrolled to the functions group again after the result, so the remaining cards are laid
        // out before the checks.
        status.recyclerView.scrollToPosition(status.showList.indexOfFirst { it is MainStatusFunctionsItem })
        shadowOf(Looper.getMainLooper()).idle()

        // A null lookup means no HRV chart is laid out anywhere in the tab after the save.
        assertNull(activity.findViewById(R.id.hrvLineChart))
        assertNotNull(activity.findViewById(R.id.pressureBarChart)) // the cards left checked stay
    }
}
