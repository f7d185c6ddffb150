/*
 * Drives the appointment form of the running app through Compose semantics. Tests open the tab,
 * type the contact fields, pick a day card and a time slot found by test-tag prefix, and submit.
 * They then check the success dialog and the list of booked appointments. Day, slot, appointment
 * and university tags end in an index, time or id, so the helpers find them by prefix and read
 * values back from the suffix. Each test starts from the base class's fresh, seeded database, so
 * the appointment list is empty at first.
 */
package com.example

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.InitialData
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AppointmentScreenTest : AppTestBase() {
    /**
     * Status text a new booking carries; the assertions below accept it only inside a node tagged
     * appointment_status_…, so the same words elsewhere on screen do not count.
     */
    private val pending = "Bekleyen Onay (Admin Onayı Bekliyor)"

    /**
     * A node with no test tag gives null here and so never matches.
     */
    private fun tagPrefix(prefix: String) = SemanticsMatcher("testTag starts with $prefix") {
        it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith(prefix) == true
    }

    /**
     * Reads the tags of every matching node. By default the prefix alone decides; callers add
     * isEnabled() to skip greyed-out day cards and taken slots, and then first() throws if nothing
     * selectable is left.
     */
    private fun tagsWith(prefix: String, matcher: SemanticsMatcher = tagPrefix(prefix)): List<String> =
        rule.onAllNodes(matcher).fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag] }

    /**
     * Scrolls the form to the node before any input or click, so fields further down the form can
     * be reached.
     */
    private fun node(tag: String): SemanticsNodeInteraction = rule.onNodeWithTag(tag).performScrollTo()

    private fun openAppointmentTab() {
        // Waits for the bottom bar, because start-up seeding may still be running when the test
        // body begins.
        waitForTag("nav_item_appointment")
        clickTag("nav_item_appointment")
        // The submit button existing marks the form as composed.
        waitForTag("appointment_submit")
    }

    private fun fillContact(name: String, email: String, phone: String, topic: String) {
        node("appointment_name").performTextInput(name)
        node("appointment_email").performTextInput(email)
        node("appointment_phone").performTextInput(phone)
        // The topic field may already hold text handed over by another tab, so it is cleared
        // before typing; the other fields start empty.
        node("appointment_topic").performTextClearance()
        node("appointment_topic").performTextInput(topic)
    }

    /** Clicks the first selectable (weekday) card of the strip and returns its full Turkish date. */
    private fun pickFirstWeekday(): String {
        val tag = tagsWith("appointment_day_", tagPrefix("appointment_day_") and isEnabled()).first()
        node(tag).performClick()
        // The number after the last underscore is read as the card's index, and index + 1 days are
        // added to today; for example appointment_day_2 maps to three days from now.
        val cal = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, tag.substringAfterLast('_').toInt() + 1) }
        // Turkish day, month name, year and weekday, the form the success text is expected to
        // contain.
        return SimpleDateFormat("d MMMM yyyy EEEE", Locale("tr")).format(cal.time)
    }

    /** Clicks the first free slot of the chosen day and returns its time. */
    private fun pickFirstFreeSlot(): String {
        val tag = tagsWith("appointment_slot_", tagPrefix("appointment_slot_") and isEnabled()).first()
        node(tag).performClick()
        // The slot tag's suffix is the time text itself, so appointment_slot_10:00 returns 10:00.
        return tag.removePrefix("appointment_slot_")
    }

    @Test
    fun bookingFromBottomBarShowsSuccessAndListsPendingAppointment() {
        openAppointmentTab()
        val topic = "Bologna Tıp Başvurusu"
        fillContact("Ayşe Yılmaz", "ayse@example.com", "05551234567", topic)
        // The type button's tag ends in its label; the same label is later looked for in the list
        // entry.
        node("appointment_type_Telefon").performClick()
        val day = pickFirstWeekday()
        val time = pickFirstFreeSlot()
        node("appointment_note").performTextInput("IMAT hakkında sorularım var")
        node("appointment_submit").performClick()

        waitForTag("appointment_success")
        // A single node must contain name, day, time and topic together; the second argument of
        // hasText turns on substring matching.
        rule.onNode(
            hasText("Ayşe Yılmaz", true) and hasText(day, true) and hasText(time, true) and hasText(topic, true),
            useUnmergedTree = true
        ).assertExists()
        waitForText(pending)
        rule.onNode(hasText(pending) and hasAnyAncestor(tagPrefix("appointment_status_")), useUnmergedTree = true).assertExists()
        rule.onNode(hasText(topic) and hasAnyAncestor(tagPrefix("my_appointment_")), useUnmergedTree = true).assertExists()
        rule.onNode(hasText("Telefon") and hasAnyAncestor(tagPrefix("my_appointment_")), useUnmergedTree = true).assertExists()
        // After a successful booking the name field is emptied again.
        rule.onNodeWithTag("appointment_name").assert(!hasText("Ayşe Yılmaz"))

        node("appointment_success_close").performClick()
        rule.waitForIdle()
        rule.onNodeWithTag("appointment_success").assertDoesNotExist()
    }

    /** Needs the real UniversitiesScreen (button tagged "university_book_<id>"). */
    @Test
    fun universityBookingButtonPrefillsTopic() {
        waitForTag("nav_item_universities")
        clickTag("nav_item_universities")
        // The university list fills from the database, so a longer wait is allowed before the
        // first booking button appears.
        waitFor(20_000) { tagsWith("university_book_").isNotEmpty() }
        val tag = tagsWith("university_book_").first()
        // The tag suffix is the university id, looked up in the seed data to build the expected
        // topic; an id missing from the seed data makes first() throw.
        val uniName = InitialData.universities.first { it.id == tag.removePrefix("university_book_").toInt() }.name
        node(tag).performClick()
        rule.waitForIdle()

        val topic = "$uniName Başvuru Danışmanlığı"
        waitForTag("appointment_topic").assert(hasText(topic))
        // The prefilled topic must stay editable; the check uses a substring because the spot
        // where typed text lands depends on the cursor.
        node("appointment_topic").performTextInput(" - Mühendislik")
        rule.onNodeWithTag("appointment_topic").assert(hasText("Mühendislik", substring = true))
    }

    @Test
    fun missingFieldOrSlotShowsErrorAndBooksNothing() {
        openAppointmentTab()
        fillContact("Ali Demir", "ali@example.com", "05550000000", "Vize Danışmanlığı")
        // First failure case: no day or slot is chosen.
        node("appointment_submit").performClick()
        waitForTag("appointment_error")

        pickFirstWeekday()
        pickFirstFreeSlot()
        // Second failure case: a day and slot are chosen, but the name is cleared.
        node("appointment_name").performTextClearance()
        node("appointment_submit").performClick()
        rule.waitForIdle()

        rule.onNodeWithTag("appointment_error").assertExists()
        // A failed submit keeps what was typed instead of clearing the form.
        rule.onNodeWithTag("appointment_email").assert(hasText("ali@example.com"))
        rule.onNodeWithTag("appointment_success").assertDoesNotExist()
        // No list entries means nothing was stored by either failed submit.
        rule.onAllNodes(tagPrefix("my_appointment_")).assertCountEquals(0)
    }

    @Test
    fun deleteRemovesAppointment() {
        waitForTag("nav_item_appointment")
        // Scoped to the activity, so this is the instance the screen uses.
        val vm = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]
        rule.runOnUiThread {
            // Books through the view model instead of the form; the arguments are name, email,
            // phone, topic, type, day, time and note.
            vm.bookAppointment("Mehmet Kaya", "m@example.com", "0555", "Konaklama Danışmanlığı", "Telefon", "4 Ocak 2027 Pazartesi", "10:00", "")
        }
        openAppointmentTab()
        waitFor(10_000) { tagsWith("my_appointment_").isNotEmpty() }
        // single() also asserts that exactly one appointment exists; its id suffix builds the
        // delete button's tag.
        val id = tagsWith("my_appointment_").single().removePrefix("my_appointment_")

        node("appointment_delete_$id").performClick()
        waitFor(10_000) { tagsWith("my_appointment_").isEmpty() }
        // With the only appointment gone, the list shows its empty-state text.
        waitForText("Henüz bir randevu talebiniz bulunmuyor.")
    }
}
