/*
 * Exercises pieces built around a DslAdapter: interceptors that narrow the rows a chain hands on,
 * a delegated item property that redraws its row on change, the delay calculator for row
 * animations, and the position and grid-span helpers of an item. InterceptorChain carries the
 * adapter together with the row lists each interceptor reads and the flags it sets.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslAdapterStatusItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DslAdapterPiecesTest {

    /**
     * Builds an adapter holding the given items in order, so their positions equal their argument
     * indexes.
     */
    private fun adapterWith(vararg items: DslAdapterItem) = DslAdapter().apply {
        items.forEach { dslItem(it) }
    }

    @Test
    fun whileTheAdapterShowsAStatusOnlyItsStatusRowPasses() {
        val rows = listOf(DslAdapterItem(), DslAdapterItem())
        val adapter = adapterWith(*rows.toTypedArray())
        // The status interceptor passes the rows through untouched and sets interrupted when the
        // adapter shows a status such as loading.
        val chain = InterceptorChain(adapter, rows)
        assertEquals(rows, AdapterStatusInterceptor().intercept(chain))
        assertFalse(chain.interrupted)

        // In loading status the interceptor's result is just the adapter's status item, and the
        // chain is marked interrupted.
        adapter.setAdapterStatus(DslAdapterStatusItem.ADAPTER_STATUS_LOADING)
        assertEquals(listOf(adapter.dslAdapterStatusItem), AdapterStatusInterceptor().intercept(chain))
        assertTrue(chain.interrupted)
    }

    @Test
    fun whenEveryRowIsFilteredOutTheAdapterTurnsToItsEmptyStatus() {
        val row = DslAdapterItem()
        val adapter = adapterWith(row)
        // The adapter is attached to a RecyclerView in a started activity, so the status change
        // queued on the main looper has a live adapter to apply to.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(RecyclerView(activity).also { it.adapter = adapter })

        val kept = InterceptorChain(adapter, listOf(row))
        StatusUpdateInterceptor().intercept(kept)
        assertFalse(kept.statusUpdating)

        // The third argument is the row list after filtering; with a non-empty source and an empty
        // result the interceptor returns no rows and sets statusUpdating.
        val filtered = InterceptorChain(adapter, listOf(row), emptyList())
        assertEquals(emptyList<DslAdapterItem>(), StatusUpdateInterceptor().intercept(filtered))
        assertTrue(filtered.statusUpdating)
        // The switch to the empty status runs on the main looper, so the looper is drained before
        // the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(DslAdapterStatusItem.ADAPTER_STATUS_EMPTY, adapter.dslAdapterStatusItem.itemState)
        assertEquals(listOf(adapter.dslAdapterStatusItem), adapter.adapterItems)
    }

    class TitleItem : DslAdapterItem() {
        /**
         * The property starts as "a" and uses "title" as its change payload.
         */
        var title: String by AdapterItemProperty("a", "title")
    }

    @Test
    fun changingAnItemPropertyRedrawsTheRowWithItsTag() {
        val item = TitleItem()
        val adapter = adapterWith(DslAdapterItem(), item)
        val changes = mutableListOf<Pair<Int, Any?>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changes += positionStart to payload
            }
        })
        // Setting the value it already holds fires no change and leaves itemUpdateFlag unset.
        item.title = "a"
        assertTrue(changes.isEmpty())
        assertFalse(item.itemUpdateFlag)

        item.title = "b"
        assertEquals("b", item.title)
        // Position 1, because a plain item sits before it, with the payload "title".
        assertEquals(listOf<Pair<Int, Any?>>(1 to "title"), changes)
        assertTrue(item.itemUpdateFlag)
    }

    @Test
    fun rowsAnimatedTogetherWaitOneStepMoreEach() {
        // A long reset interval keeps the three calls in one run, so each waits 60 ms more than
        // the one before: 0, 60, 120.
        val calculator = AnimationDelayCalculator().apply { resetIntervalMillis = 60_000 }
        val animated = DslAdapterItem().apply { itemAnimateRes = android.R.anim.fade_in }
        assertEquals(-1L, calculator.computeAnimateDelay(DslAdapterItem()))
        assertEquals(listOf(0L, 60L, 120L), List(3) { calculator.computeAnimateDelay(animated) })

        // An explicit delay on the item is returned as it is instead of the stepped one; with a
        // negative reset interval and no explicit delay the result is 0.
        animated._itemAnimateDelay = 500L
        assertEquals(500L, calculator.computeAnimateDelay(animated))
        calculator.resetIntervalMillis = -1
        animated._itemAnimateDelay = -1L
        assertEquals(0L, calculator.computeAnimateDelay(animated))
    }

    @Test
    fun anItemsPositionIsItsPlaceAmongItsAdaptersRows() {
        val first = DslAdapterItem()
        val last = DslAdapterItem()
        adapterWith(first, DslAdapterItem(), last)
        // indexInGroup counts from 0 over all adapter rows, so the third row is 2.
        assertEquals(listOf(0, 2), listOf(first.toItemPosition().indexInGroup, last.toItemPosition().indexInGroup))
        assertTrue(first.toItemPosition().isFirstInList())
        assertFalse(first.toItemPosition().isLastItemInList())
        assertTrue(last.toItemPosition().isLastItemInList())
    }

    @Test
    fun anItemsPlaceInAGridIsWorkedOutFromTheSpans() {
        // Three columns; the first row holds a two-column item, then a one-column item.
        val lookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) 2 else 1
        }
        // With three columns: item 0 covers spans 0 and 1 of group 0, item 1 takes span 2 and
        // fills the row, item 2 wraps to group 1 at span 0.
        val wide = toSpanInfo(lookup, 0, 3)
        val second = toSpanInfo(lookup, 1, 3, itemIndex = 1)
        val third = toSpanInfo(lookup, 2, 3)
        assertEquals(listOf(0, 0, 2), listOf(wide.spanGroupIndex, wide.spanIndex, wide.spanSize))
        assertEquals(listOf(0, 2, 1), listOf(second.spanGroupIndex, second.spanIndex, second.spanSize))
        assertEquals(listOf(1, 0), listOf(third.spanGroupIndex, third.spanIndex))
        assertFalse(wide.isSpanFilled())
        assertTrue(second.isSpanFilled())
        assertTrue(third.isFirstSpan())

        // EdgeGridParams combine an item's first and last span with the head span of the grid;
        // here the item ends the first row but does not start it.
        val rowEnd = ItemGroupParams(edgeGridParams = EdgeGridParams(firstSpan = second, lastSpan = second, headSpan = wide))
        assertTrue(rowEnd.isSpanHeadAligned())
        assertTrue(rowEnd.isFirstGroupEnd())
        assertFalse(rowEnd.isFirstInGroup())
        // The item opening row 1 is first in its group yet not head aligned, though its span index
        // 0 matches the head's.
        val nextRow = ItemGroupParams(edgeGridParams = EdgeGridParams(firstSpan = third, lastSpan = third, headSpan = wide))
        assertTrue(nextRow.isFirstInGroup())
        assertFalse(nextRow.isSpanHeadAligned())
        assertFalse(ItemGroupParams().isFirstInGroup())
    }
}
