/*
 * UI tests of the exam calendar tab, plus plain JUnit tests of ExamCalendarRepository and
 * CountdownTime. The UI tests switch tabs through the activity's view model and scroll the lazy
 * list calendar_list to cards by tag. They compare which event and centre cards exist with what
 * the repository's own filters return. Intents the screen starts are read back from Robolectric's
 * shadow activity. ExamCalendarRulesTest checks matching, ordering, fallback, time-zone and
 * countdown rules without starting the app.
 */
package com.example

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.CountdownTime
import com.example.data.local.ExamCalendarRepository
import com.example.data.local.TestCenterType
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime

class ExamCalendarTest : AppTestBase() {
    private val repo = ExamCalendarRepository
    /**
     * A getter, so every use queries the current tree again.
     */
    private val list get() = rule.onNodeWithTag("calendar_list")
    private fun viewModel() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    private fun openCalendar() {
        // setTab changes view model state, so it is called on the UI thread.
        rule.runOnUiThread { viewModel().setTab(AppTab.EXAM_CALENDAR) }
        waitForTag("calendar_list")
    }

    /**
     * The lazy list composes only visible items, so the card is scrolled into view before it is
     * clicked.
     */
    private fun tap(tag: String) {
        list.performScrollToNode(hasTestTag(tag))
        clickTag(tag)
    }

    /**
     * performScrollToNode throws when the list has no matching node, and runCatching turns that
     * into false; each probe scrolls the list.
     */
    private fun shown(tag: String) = runCatching { list.performScrollToNode(hasTestTag(tag)) }.isSuccess

    /**
     * Keeps the repository's order, so equality checks both which cards appear and their order.
     */
    private fun shownEvents() = repo.events.map { it.id }.filter { shown("event_card_$it") }
    private fun shownCenters() = repo.testCenters.map { it.id }.filter { shown("center_card_$it") }

    @Test
    fun examAndCategoryChipsNarrowEventsAndResetRestoresAll() {
        openCalendar()
        tap("exam_filter_IMAT")
        // The IMAT chip shows exactly the IMAT events, in repository order.
        assertEquals(repo.events.filter { it.examCode == "IMAT" }.map { it.id }, shownEvents())

        // The exam filter goes back to Tümü first, so only the category filter applies next.
        tap("exam_filter_Tümü")
        tap("category_filter_Sınav Günleri")
        // Both sides are sorted because only membership is compared for the category filter.
        assertEquals(repo.getUpcomingEvents(categoryFilter = "Sınav Günleri").map { it.id }.sorted(), shownEvents().sorted())

        // Reset must bring back every event, in repository order.
        tap("filters_reset")
        assertEquals(repo.events.map { it.id }, shownEvents())
    }

    @Test
    fun countdownShowsDaysOfNearestEventAndAddsItToCalendar() {
        openCalendar()
        val event = repo.getNearestMajorEvent("IMAT")
        val time = CountdownTime.fromTarget(event.targetEpochMillis)
        waitForText(event.eventTitle)
        // A target that has passed shows the completed text; otherwise the days field must equal
        // the computed day count.
        if (time.isPast) waitForText("Bu oturum tamamlandı")
        else rule.onNodeWithTag("countdown_days", useUnmergedTree = true).assertTextEquals(time.days.toString())

        tap("countdown_add_calendar")
        // Returns the most recent intent the activity started and removes it from the shadow's
        // queue.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals(event.eventTitle, intent.getStringExtra(CalendarContract.Events.TITLE))
        // If the begin-time extra were missing, getLongExtra would return the 0 default and the
        // check would fail.
        assertEquals(event.targetEpochMillis, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun centreTypeChipAndSearchNarrowCentresAndMapOpens() {
        openCalendar()
        // The chip tag is built from the enum's label.
        tap("center_type_${TestCenterType.ONLINE_HOME.label}")
        assertEquals(repo.getFilteredTestCenters(TestCenterType.ONLINE_HOME).map { it.id }, shownCenters())

        tap("center_type_Tümü")
        list.performScrollToNode(hasTestTag("center_search"))
        rule.onNodeWithTag("center_search").performTextInput("Roma")
        rule.waitForIdle()
        // Typing Roma in the search field must leave only the Roma centre.
        assertEquals(listOf("center_roma_italy"), shownCenters())

        val roma = repo.testCenters.first { it.id == "center_roma_italy" }
        tap("center_map_center_roma_italy")
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The map intent uses a geo URI whose query is the URL-encoded place id.
        assertEquals(Uri.parse("geo:0,0?q=" + Uri.encode(roma.placeId)), intent.data)
    }

    @Test
    fun tryMockOpensExamPrepAndRegistrationSupportOpensAppointment() {
        openCalendar()
        clickTag("calendar_try_mock")
        assertEquals(AppTab.EXAM_PREP, viewModel().currentTab.value)

        // The previous click left the calendar tab, so it is opened again.
        openCalendar()
        tap("event_support_${repo.events.first().id}")
        assertEquals(AppTab.APPOINTMENT, viewModel().currentTab.value)
        // The topic joins exam code and event title with an en dash and ends in "Danışmanlığı".
        repo.events.first().let { assertTopic("${it.examCode} – ${it.eventTitle} Danışmanlığı") }
    }
}

/** Rules of the calendar data, on plain JUnit. */
class ExamCalendarRulesTest {
    private val repo = ExamCalendarRepository

    @Test
    fun upcomingEventsMatchKnownCodesExactlyOthersBySubstringAndSortByDate() {
        assertEquals(
            listOf("imat_universitaly_open_2027", "imat_universitaly_deadline_2027", "imat_exam_day_2027", "imat_results_2027"),
            repo.getUpcomingEvents("IMAT").map { it.id }
        )
        assertEquals(setOf("TOLC-I"), repo.getUpcomingEvents("TOLC-I").map { it.examCode }.toSet())
        assertEquals(setOf("TOLC-I", "TOLC-E", "TOLC-F"), repo.getUpcomingEvents("tolc").map { it.examCode }.toSet())
        assertEquals(repo.getUpcomingEvents("IMAT"), repo.getUpcomingEvents("ima"))
        assertEquals(
            listOf("imat_universitaly_open_2027", "imat_universitaly_deadline_2027"),
            repo.getUpcomingEvents("IMAT", "Kayıt Dönemleri").map { it.id }
        )
        val all = repo.getUpcomingEvents()
        assertEquals(repo.events.size, all.size)
        // With no filter every event is returned, ordered by target time from earliest to latest.
        assertEquals(all.sortedBy { it.targetEpochMillis }, all)
    }

    @Test
    fun registrationPeriodsOfAnyTolcFilterAreAllTolcPeriods() {
        val tolc = listOf("reg_tolc_winter", "reg_tolc_spring")
        // Any TOLC exam filter returns both TOLC registration periods, but lowercase "tolc-f"
        // returns none, while lowercase "imat" still finds the IMAT periods.
        assertEquals(tolc, repo.getFilteredRegistrationPeriods("TOLC-F").map { it.id })
        assertEquals(tolc, repo.getFilteredRegistrationPeriods("TOLC-I").map { it.id })
        assertTrue(repo.getFilteredRegistrationPeriods("tolc-f").isEmpty())
        assertEquals(listOf("reg_imat_pre", "reg_imat_main"), repo.getFilteredRegistrationPeriods("imat").map { it.id })
        // "Tümü" returns the full list unchanged.
        assertEquals(repo.registrationPeriods, repo.getFilteredRegistrationPeriods("Tümü"))
    }

    @Test
    fun nearestMajorEventFallsBackToFirstOfExamThenFirstEvent() {
        val now = System.currentTimeMillis()
        val imat = repo.events.filter { it.examCode == "IMAT" }
        // Expected value: the earliest IMAT event still in the future, or the first IMAT event if
        // all have passed; an unknown code falls back to the first event overall.
        val expected = imat.filter { it.targetEpochMillis > now }.minByOrNull { it.targetEpochMillis } ?: imat.first()
        assertEquals(expected, repo.getNearestMajorEvent("IMAT"))
        assertEquals(repo.events.first(), repo.getNearestMajorEvent("XYZ"))
    }

    @Test
    fun targetInstantsMatchTheTimeAndZoneThatEachDateStates() {
        // Turkish month names in calendar order, so indexOf + 1 gives the month number.
        val months = listOf("Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık")
        repo.events.forEach { event ->
            val (day, month, year, hour, minute, zone) =
                Regex("""(\d+) (\S+) (\d{4}) \((\d+):(\d+) (TSİ|İtalya)""").find(event.targetDate)!!.destructured
            val stated = ZonedDateTime.of(year.toInt(), months.indexOf(month) + 1, day.toInt(), hour.toInt(), minute.toInt(), 0, 0,
                ZoneId.of(if (zone == "TSİ") "Europe/Istanbul" else "Europe/Rome"))
            // The event id is the failure message, so a mismatch names the event.
            assertEquals(event.id, stated.toInstant().toEpochMilli(), event.targetEpochMillis)
        }
    }

    @Test
    fun countdownSplitsRemainingTimeAndZeroesPastTargets() {
        // Worked case: 100,090,061,500 − 100,000,000,000 = 90,061,500 ms, which is 1 day + 1 hour
        // + 1 minute + 1 second with 500 ms left over; the first field keeps the whole difference.
        assertEquals(CountdownTime(90_061_500, 1, 1, 1, 1, false), CountdownTime.fromTarget(100_090_061_500, 100_000_000_000))
        val zero = CountdownTime(0, 0, 0, 0, 0, true)
        // A target equal to now, or one already passed, gives all zeros with the past flag set,
        // never negative values.
        assertEquals(zero, CountdownTime.fromTarget(5_000, 5_000))
        assertEquals(zero, CountdownTime.fromTarget(5_000, 9_000))
    }
}
