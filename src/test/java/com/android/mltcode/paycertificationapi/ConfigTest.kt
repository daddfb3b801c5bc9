/*
 * Robolectric tests for the config group. They cover calendar arithmetic and zone conversions over
 * the Timestamp, offset and zone wrappers, prayer-time second rounding, named dispatchers and the
 * shared TaskExecutor pool, and substitution while reading through BufferedMatchReader. They also
 * cover matcher factories, a log-record category filter, caller frames, the coroutine context
 * element defaults, an exception handler, a clock time source and an async event dispatcher. Two
 * tests change process-wide state, the default time zone and the shared pool, and put it back in
 * finally.
 */
package com.android.mltcode.paycertificationapi

import android.app.Application
import com.batoulapps.adhan2.model.Rounding
import java.io.StringReader
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.hours
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.text.StringSubstitutor
import org.apache.log4j.lf5.Log4JLogRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.simple.eventbus.ThreadMode
import org.xml.sax.InputSource
import com.android.mltcode.paycertificationapi.ContextElement.ContextElementDefaults as Defaults
import com.telnevio.smartv3.ui.me.waitFor

/** The date helpers, dispatchers, task pool, variable-substituting reader and XML loader of the config group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigTest {

    @Test
    fun dateShiftsByPeriodsAndUnitsAndTakesATime() {
        val date = "2024-03-31T10:15".parseDateTime()
        // March has 31 days and February 2024 has 29, so one month back from March 31 is clamped
        // to February 29.
        assertEquals("2024-02-29T10:15", date.minus(DatePeriod(0, 1, 0)).toString())
        // From 2023-01-15 one year gives 2024-01-15, two months give 2024-03-15 and sixteen days
        // give 2024-03-31; the 10:15 time of day does not enter the period.
        assertEquals(DatePeriod(1, 2, 16), date - "2023-01-15T00:00".parseDateTime())
        assertEquals("2024-03-31T10:14", date.minusOneUnit(DateTimeUnit.minute()).toString())
        // atTime keeps the date and replaces the time; the seconds appear in the text because they
        // are not zero.
        assertEquals("2024-03-31T08:30:05", date.atTime(8, 30, 5).toString())
        // Only the time parsed from "07:45" is kept; the date is taken from the given date.
        assertEquals("2024-03-31T07:45", "07:45".parseDate().createDateFromDate(date).toString())
    }

    @Test
    fun periodAtIntMinValueIsSubtractedUnitByUnit() {
        val date = "2024-01-01T00:00".parseDateTime()
        // Subtracting Int.MIN_VALUE days is adding 2^31 days (1L shl 31), a count that an Int
        // negation cannot hold, because -Int.MIN_VALUE overflows back to Int.MIN_VALUE.
        assertEquals(date.value.plusDays(1L shl 31), date.minus(DatePeriod(0, 0, Int.MIN_VALUE)).value)
    }

    @Test
    fun instantConvertsToWallClockAtOffsetsAndZonesAndBack() {
        val winter = Timestamp(Instant.parse("2024-02-28T20:30:00Z"))
        val plus8 = OffsetValue(ZoneOffset.ofHours(8))
        // 20:30 UTC on February 28, plus 8 hours, passes midnight into the leap day, 04:30 on
        // February 29.
        val atOffset = ConversionsKt.dateTimeAtOffset(winter, plus8)
        assertEquals("2024-02-29T04:30", atOffset.toString())
        assertEquals(winter, ConversionsKt.instantAtOffset(atOffset, plus8))
        val paris = ZoneContext(ZoneId.of("Europe/Paris"))
        val summer = Timestamp(Instant.parse("2024-07-01T00:00:00Z"))
        // Paris is at +02:00 under summer time in July and at +01:00 in February.
        assertEquals("+02:00", ConversionsKt.offsetAt(paris, summer).toString())
        assertEquals("+01:00", ConversionsKt.offsetIn(winter, paris).toString())
        assertEquals(summer, ConversionsKt.instantInZone(ConversionsKt.dateTimeInZone(summer, paris), paris))
        // 15:00 in Paris on July 1 would be 13:00Z, yet the result is 2024-06-30T22:00Z, which is
        // midnight of July 1 at +02:00, so only the date part of the input is used.
        assertEquals("2024-06-30T22:00:00Z", ConversionsKt.dateToInstantInZone("2024-07-01T15:00".parseDateTime(), paris).toString())
    }

    @Test
    fun prayerTimeSecondsRoundIntoTheMinuteAndCarry() {
        val lastSecondsOfYear = YmdDate(2024, 12, 31, 23, 59, 30)
        // With the default rounding, 30 seconds go up and 29 go down; carrying that one minute
        // rolls the hour, day, month and year over to 2025-01-01.
        assertEquals("2025-01-01T00:00", DateTimeOps.roundSeconds(lastSecondsOfYear).toString())
        assertEquals("2024-12-31T23:59", DateTimeOps.roundSeconds(YmdDate(2024, 12, 31, 23, 59, 29)).toString())
        // Rounding.NONE keeps the seconds as they are, while Rounding.UP takes even 1 second up to
        // the next minute.
        assertEquals("2024-12-31T23:59:01", DateTimeOps.roundSeconds(YmdDate(2024, 12, 31, 23, 59, 1), Rounding.NONE).toString())
        assertEquals("2025-01-01T00:00", DateTimeOps.roundSeconds(YmdDate(2024, 12, 31, 23, 59, 1), Rounding.UP).toString())
        // January 31 plus one month is clamped to February 29, the last day of February in the
        // leap year 2024.
        assertEquals("2024-02-29T00:00", DateTimeOps.plusLocalUnits(DateTimeOps.createDate(2024, 1, 31), 1, DateTimeUnit.MONTH).toString())
        // 2000 divides by 400 and so is a leap year; 1900 divides by 100 but not by 400 and so is
        // not.
        assertTrue(DateTimeOps.isLeapYear(2000))
        assertFalse(DateTimeOps.isLeapYear(1900))
    }

    @Test
    fun instantGivesItsCalendarDateInTheDefaultZone() {
        // The default time zone is process-wide, so it is saved and restored in finally to keep
        // later tests from seeing Shanghai time.
        val saved = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            // 20:00Z is 04:00 on the next day at UTC+8, so the calendar date in the default zone
            // is February 29, not February 28.
            val components = DateComponents.fromInstant(Timestamp(Instant.parse("2024-02-28T20:00:00Z")))
            assertEquals(listOf(2024, 2, 29), listOf(components.year, components.month, components.dayOfMonth))
            // Built from the date components alone, the date-time is set at midnight.
            assertEquals("2024-02-29T00:00", DateTimeOps.fromComponents(components).toString())
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun dispatchersRunTheirCoroutinesOnTheirOwnThreads() {
        val pool = DispatchersKt.newDispatcher(2, "cfg-pool")
        val single = DispatchersKt.newNamedDispatcher("cfg-single")
        try {
            // Each withContext runs its block on the given dispatcher's thread and returns the
            // thread name seen there.
            val names = runBlocking { withContext(pool) { Thread.currentThread().name } to withContext(single) { Thread.currentThread().name } }
            assertTrue(names.first, names.first.startsWith("cfg-pool"))
            assertTrue(names.second, names.second.startsWith("cfg-single"))
        } finally {
            // The dispatchers own their threads, so both are closed in finally even when an
            // assertion fails.
            pool.close()
            single.close()
        }
    }

    @Test
    fun taskPoolRunsTasksAndRefusesThemWhenFull() {
        val release = CountDownLatch(1)
        val ran = CountDownLatch(1)
        var thread = ""
        // thread is written on the pool thread and read here; countDown and a successful await
        // order the write before the read, so the name is visible.
        TaskExecutor.executor.execute { thread = Thread.currentThread().name; ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(thread, thread.startsWith("TaskExecutor-"))
        try {
            // Each of these tasks blocks on release, so none of them finishes while the pool is
            // being filled.
            repeat(2) { TaskExecutor.executor.execute { release.await() } }
            // The idle core thread takes its task off the queue before the queue is filled.
            waitFor { TaskExecutor.executor.queue.isEmpty() }
            // With the two tasks before, 108 blocking tasks are in the pool; the next assertion
            // shows that one more is refused with RejectedExecutionException.
            repeat(8 + 100 - 2) { TaskExecutor.executor.execute { release.await() } }
            assertThrows(RejectedExecutionException::class.java) { TaskExecutor.executor.execute { } }
        } finally {
            // Opening the latch in finally lets every blocked task end, so the shared pool is not
            // left full for later tests.
            release.countDown()
        }
    }

    @Test
    fun readerReplacesVariablesAsItIsRead() {
        // "$${name}" is an escaped variable: the leading $ is dropped and ${name} stays as text.
        // ${missing} has no value in the map and is left as written.
        val text = "Hi \${name}, you are \${age}. $\${name} stays; \${missing} too."
        val substitutor = VariableSubstitutor(StringSubstitutor(mapOf("name" to "Ann", "age" to 30)))
        val expected = "Hi Ann, you are 30. \${name} stays; \${missing} too."
        assertEquals(expected, BufferedMatchReader(StringReader(text), substitutor).readText())
        val byChars = BufferedMatchReader(StringReader(text), substitutor)
        val out = StringBuilder()
        val chunk = CharArray(3)
        // Chunks of three chars split each ${...} across read calls; getting the same text as the
        // whole read shows that a partial match is carried from one call to the next.
        while (true) {
            val n = byChars.read(chunk, 0, chunk.size)
            if (n < 0) break
            out.append(chunk, 0, n)
        }
        assertEquals(expected, out.toString())
    }

    @Test
    fun matcherFactoryTellsStringsFromCharSets() {
        val factory = MatcherFactory.INSTANCE
        // charsOf matches the whole string in order: at index 1 of "xab" it finds "ab" and gives
        // 2, while "ba" gives 0.
        assertEquals(2, factory.charsOf("ab").matchLength("xab", 1))
        assertEquals(0, factory.charsOf("ab").matchLength("xba", 1))
        // charSetOf matches any single char of the set, so the "b" at index 1 of "xba" gives 1.
        assertEquals(1, factory.charSetOf("ab").matchLength("xba", 1))
        // An empty string gives the shared NONE matcher and not a new instance.
        assertSame(MatcherFactory.NONE, factory.charsOf(""))
        // At index 1 of "a, b" the comma matches one char and the space one more, so the combined
        // match has length 2.
        assertEquals(2, factory.andMatcher(factory.commaMatcher(), factory.spaceMatcher()).matchLength("a, b", 1))
    }

    @Test
    fun xmlLoadsFromAnInputSource() {
        val document = DocumentLoader().load(InputSource(StringReader("<watch><face id=\"3\"/></watch>")))
        assertEquals("watch", document.documentElement.tagName)
        assertEquals("3", document.getElementsByTagName("face").item(0).attributes.getNamedItem("id").nodeValue)
    }

    @Test
    fun logRecordPassesOnlyWhileItsCategoryPathIsSelected() {
        val model = CategoryTreeModel(CategoryNode("Categories"))
        val record = Log4JLogRecord().apply { category = "app.net" }
        // Adding the record builds the category nodes along the path app.net, and the record is
        // counted at the app.net node.
        model.addLogRecord(record)
        val filter = LogRecordTreeFilter(model)
        assertTrue(filter.decide(record))
        val net = model.getCategoryNode(CategoryPath("app.net"))
        assertEquals(1, net.numberOfContainedRecords)
        // Once the node is deselected the filter refuses the record; refresh then recounts the
        // records the filter passes, so the node's count falls to 0.
        net.isSelected = false
        assertFalse(filter.decide(record))
        filter.refresh()
        assertEquals(0, net.numberOfContainedRecords)
    }

    @Test
    fun callerFramesNameTheirMarkerAtTheCallersPlace() {
        // The frame's file is CallerLocator.java, so FirstTraceMarker is a class declared in that
        // file.
        val frame = CallerLocator().firstCaller
        assertEquals("FirstTraceMarker", frame.className)
        assertEquals("CallerLocator.java", frame.fileName)
        assertEquals("SecondTraceMarker", CallerLocator().secondCaller.className)
    }

    @Test
    fun contextElementDefaultsFindMergeAndRemoveTheElement() {
        // A fresh key object, so nothing but this element is stored under it.
        val key = object : CoroutineContext.Key<ContextElement<String>> {}
        val element = object : ContextElement<String> {
            override val key = key
            override fun updateThreadContext(context: CoroutineContext) = "old"
            override fun restoreThreadContext(context: CoroutineContext, oldState: String) {}
            override fun plusElement(element: CoroutineContext.Element) = plus(element)
            override fun copyContext() = this
            // Each CoroutineContext operation of the element goes to a Defaults helper, so the
            // assertions below check those helpers.
            override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = Defaults.fold(this, initial, operation)
            override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = Defaults.getElement(this, key)
            override fun plus(context: CoroutineContext) = Defaults.plusContext(this, context)
            override fun minusKey(key: CoroutineContext.Key<*>) = Defaults.removeKey(this, key)
        }
        val job = Job()
        // Combining the element with a Job keeps both, each one found under its own key.
        val context = Defaults.plusContext(element, job)
        assertSame(element, context[key])
        assertSame(job, context[Job])
        assertSame(element, Defaults.getElement(element, key))
        // Removing its own key from a single element leaves the empty context.
        assertSame(EmptyCoroutineContext, Defaults.removeKey(element, key))
        // fold visits a single element once, so counting from 0 gives 1.
        assertEquals(1, Defaults.fold(element, 0) { n, _ -> n + 1 })
    }

    @Test
    fun exceptionHandlerIsFoundUnderTheHandlerKeyAndCachesAMissingPreHandler() {
        val handler = ThreadExceptionHandler()
        // The handler is still found under the CoroutineExceptionHandler key after a Job is added
        // to the context.
        assertSame(handler, (handler + Job())[CoroutineExceptionHandler])
        assertNull(handler.uncaughtPreHandler)
        // A second read gives null again, so looking up a missing pre-handler gives the same
        // answer each time.
        assertNull(handler.uncaughtPreHandler)
    }

    @OptIn(ExperimentalTime::class)
    @Test
    fun clockMarksMeasureItsTimeAndGiveTodaysDate() {
        val mark = SystemNanoClock.INSTANCE.asTimeSource().markNow()
        // Marks add durations exactly: a mark plus 1 hour, minus that mark, is 1 hour.
        assertEquals(1.hours, (mark + 1.hours) - mark)
        assertFalse(mark.elapsedNow().isNegative())
        // Subtracting a mark taken from a different time source is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { mark - TimeSource.Monotonic.markNow() }
        val today = SystemNanoClock.INSTANCE.todayIn(ZoneValue(ZoneOffset.UTC))
        // todayIn gives the start of the current day in the zone, compared here in UTC against
        // java.time.
        assertEquals(LocalDate.now(ZoneOffset.UTC).atStartOfDay(), today.value)
    }

    class Subscriber {
        /**
         * A blocking queue lets the test wait up to 5 seconds for the call that arrives on another
         * thread.
         */
        val heard = LinkedBlockingQueue<Pair<String, String>>()

        fun onEvent(text: String) {
            heard.add(text to Thread.currentThread().name)
        }
    }

    @Test
    fun asyncDispatcherCallsTheSubscribersMethodOnItsOwnThread() {
        val subscriber = Subscriber()
        val method = Subscriber::class.java.getMethod("onEvent", String::class.java)
        // The subscription pairs the subscriber with its onEvent method in ASYNC mode, and
        // onResult hands the event "synced" to the dispatcher.
        AsyncDispatcher().onResult(EventSubscription(subscriber, SubscriberInfo(method, ThreadMode.ASYNC, null)), "synced")
        // The thread name recorded with the event shows that the call ran on the dispatcher's
        // thread, named AsyncDispatcher.
        assertEquals("synced" to "AsyncDispatcher", subscriber.heard.poll(5, TimeUnit.SECONDS))
    }
}
