/*
 * Drives the admin panel through the Compose UI under Robolectric and checks each outcome in the
 * activity's ConsultancyViewModel state flows. The PIN test logs in and out through the header
 * long-press. The other tests use openPanel, which sets the ViewModel state directly and then
 * opens one section. Helpers scroll "admin_list" to a tagged node before touching it, so controls
 * below the visible area can be reached. Records are created either through the panel forms or
 * through ViewModel calls on the UI thread, then changed or deleted, with waitFor polling the
 * flows until each change shows.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AdminPanelTest : AppTestBase() {
    /**
     * A getter rather than a stored value, so each use asks the current activity's ViewModelStore
     * and gets the same instance the screens use.
     */
    private val vm get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]


    /** Waits for the seeded universities, then opens the unlocked panel on [sectionTag]. */
    private fun openPanel(sectionTag: String) {
        // Every test waits for the seeded universities (up to 20 s) first; the university test
        // reads the first seeded record and derives the next id from them.
        waitFor(20_000) { vm.universities.value.isNotEmpty() }
        // Tab switch and PIN check run on the UI thread, skipping the long-press and PIN screen
        // that pinLoginAndLogout covers.
        rule.runOnUiThread {
            vm.setTab(AppTab.ADMIN)
            vm.authenticateAdmin("1088")
        }
        waitForTag(sectionTag)
        clickTag(sectionTag)
    }

    private fun scrollTo(tag: String) = rule.onNodeWithTag("admin_list").performScrollToNode(hasTestTag(tag))

    private fun clickInList(tag: String) {
        scrollTo(tag)
        clickTag(tag)
    }

    private fun typeInList(tag: String, text: String) {
        scrollTo(tag)
        // Clearing first makes the typed text replace a prefilled value, such as the university
        // name in the edit form, instead of appending to it.
        rule.onNodeWithTag(tag).performTextClearance()
        rule.onNodeWithTag(tag).performTextInput(text)
    }

    private fun clickDeleteIn(cardTag: String, matcher: SemanticsMatcher = hasClickAction()) {
        scrollTo(cardTag)
        // Restricting the match to descendants of the card keeps delete controls of other cards
        // out; onNode fails if the card holds more than one match, so callers narrow the matcher.
        rule.onNode(matcher and hasAnyAncestor(hasTestTag(cardTag))).performClick()
        // Idle wait lets the confirmation dialog appear before its confirm button is clicked.
        rule.waitForIdle()
        clickTag("confirm_delete")
    }

    @Test
    fun pinLoginAndLogout() {
        waitFor(20_000) { vm.universities.value.isNotEmpty() }
        rule.onNodeWithTag("header_title").performTouchInput { longClick() }
        waitForTag("admin_pin").performTextInput("0000")
        clickTag("admin_login")
        // A wrong PIN shows the error text and leaves isAdminAuthenticated false.
        waitForText("Hatalı yönetici şifresi!")
        assertFalse(vm.isAdminAuthenticated.value)
        rule.onNodeWithTag("admin_pin").performTextClearance()
        rule.onNodeWithTag("admin_pin").performTextInput("1088")
        clickTag("admin_login")
        waitForTag("admin_logout")
        assertTrue(vm.isAdminAuthenticated.value)
        // Closing the admin message must reset adminNotificationMessage to null.
        clickTag("admin_message_close")
        assertEquals(null, vm.adminNotificationMessage.value)
        clickTag("admin_logout")
        waitForTag("admin_pin")
        assertFalse(vm.isAdminAuthenticated.value)
    }

    @Test
    fun addAndDeleteNews() {
        openPanel("admin_section_news")
        // Submitting the empty form first checks that validation blocks it and shows
        // news_form_error.
        clickInList("news_form_submit")
        waitForTag("news_form_error")
        val title = "Admin Test Duyurusu"
        typeInList("news_form_title", title)
        typeInList("news_form_summary", "Kısa test özeti")
        // Category chips carry the category label in their tag.
        clickInList("news_form_category_Burslar (DSU)")
        clickInList("news_form_pinned")
        clickInList("news_form_submit")
        // The new item's id is only known once it appears in newsList, so it is looked up by
        // title.
        waitFor { vm.newsList.value.any { it.title == title } }
        val news = vm.newsList.value.first { it.title == title }
        assertEquals("Burslar (DSU)", news.category)
        assertTrue(news.isPinned)

        clickDeleteIn("admin_news_${news.id}")
        waitFor { vm.newsList.value.none { it.id == news.id } }
    }

    @Test
    fun approveRejectAndDeleteAppointment() {
        openPanel("admin_section_appointments")
        rule.runOnUiThread {
            vm.bookAppointment("Ayşe Yılmaz", "ayse@example.com", "+90 555 111 22 33", "IMAT Danışmanlığı", "Online (Zoom)", "12.06.2026", "14:00", "")
        }
        // Expecting exactly one appointment assumes none exist at start; single() would throw
        // otherwise.
        waitFor { vm.appointments.value.size == 1 }
        val id = vm.appointments.value.single().id

        // The same id goes through approve, reject and delete, each checked against status or list
        // contents.
        clickInList("appt_approve_$id")
        waitForText("Onaylandı (Resmi Teyit Edildi)")
        assertEquals("Onaylandı (Resmi Teyit Edildi)", vm.appointments.value.single().status)
        clickInList("appt_reject_$id")
        waitFor { vm.appointments.value.single().status == "Reddedildi" }
        clickInList("appt_delete_$id")
        waitFor { vm.appointments.value.isEmpty() }
    }

    @Test
    fun editAddAndDeleteUniversity() {
        openPanel("admin_section_universities")
        val first = vm.universities.value.first()
        clickInList("uni_edit_${first.id}")
        typeInList("uni_form_name", "Düzenlenmiş Üniversite")
        clickInList("uni_form_save")
        waitFor { vm.universities.value.any { it.id == first.id && it.name == "Düzenlenmiş Üniversite" } }
        // Editing only the name must keep the other fields, checked here on city.
        assertEquals(first.city, vm.universities.value.first { it.id == first.id }.city)

        // Saving again without filling the form must show uni_form_error.
        clickInList("uni_form_save")
        waitForTag("uni_form_error")
        // The new university is expected at one past the highest existing id, e.g. 13 when the
        // largest is 12.
        val nextId = vm.universities.value.maxOf { it.id } + 1
        typeInList("uni_form_name", "Pisa Test Üniversitesi")
        typeInList("uni_form_city", "Pisa")
        clickInList("uni_form_save")
        waitFor { vm.universities.value.any { it.id == nextId && it.name == "Pisa Test Üniversitesi" && it.city == "Pisa" } }

        // University delete has no confirmation step, unlike news and housing.
        clickInList("uni_delete_$nextId")
        waitFor { vm.universities.value.none { it.id == nextId } }
    }

    @Test
    fun housingRequestListedAndDeleted() {
        openPanel("admin_section_housing")
        rule.runOnUiThread {
            vm.submitHousingInquiry("Mehmet Demir", "+90 555 000 11 22", "mehmet@example.com", "Bologna", "Tek Kişilik Oda", "550 €", "01.09.2026", "")
        }
        waitFor { vm.housingInquiries.value.size == 1 }
        val id = vm.housingInquiries.value.single().id
        val card = "admin_housing_$id"
        waitForTag(card)
        listOf("Şehir: Bologna", "Bütçe: 550 €").forEach {
            // useUnmergedTree lets texts merged into the card's semantics be matched one by one;
            // substring matching allows surrounding text.
            rule.onNode(hasText(it, substring = true) and hasAnyAncestor(hasTestTag(card)), useUnmergedTree = true).assertExists()
        }
        clickInList("housing_whatsapp_$id")
        // Robolectric records the started intent, so the WhatsApp button's VIEW intent and host
        // can be checked without leaving the app.
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("wa.me", intent.data?.host)

        // The housing card has other clickable nodes, so the delete control is picked by its
        // "Delete" content description.
        clickDeleteIn(card, hasClickAction() and hasContentDescription("Delete"))
        waitFor { vm.housingInquiries.value.isEmpty() }
    }
}
