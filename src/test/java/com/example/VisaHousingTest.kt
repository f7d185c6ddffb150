/*
 * Checks the visa and housing tabs against both the screen and the app database. It covers the
 * checklist's progress text and stored completion flag, and booking buttons that open the
 * appointment tab with a topic. It also covers the housing form's validation, storage, field reset
 * and success view. Database state is read by blocking on the first emission of a DAO flow.
 */
package com.example

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.AppDatabase
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VisaHousingTest : AppTestBase() {
    private val db get() = AppDatabase.getDatabase(rule.activity, CoroutineScope(Dispatchers.IO))
    private val vm get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    private fun scrollClick(tag: String) {
        rule.onNodeWithTag(tag).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun type(tag: String, text: String) {
        rule.onNodeWithTag(tag).performScrollTo().performTextInput(text)
    }

    /**
     * Blocks on the first emission of the checklist flow and picks the item by id. first throws if
     * no item has that id.
     */
    private fun checklistItem(id: Int) =
        runBlocking { db.visaChecklistDao().getAllChecklistItems().first().first { it.id == id } }

    @Test
    fun tickingAndUntickingChecklistItemIsStoredAndMovesProgress() {
        clickTag("nav_item_visa")
        waitForTag("visa_check_3")
        // Progress reads as percent followed by done over total, so one item ticked out of ten
        // shows 10%.
        waitForText("%0 · 0 / 10")

        scrollClick("visa_check_3")
        waitForText("%10 · 1 / 10")
        assertTrue(checklistItem(3).isCompleted)

        scrollClick("visa_check_3")
        waitForText("%0 · 0 / 10")
        // Unticking must also write back to the database, not only redraw the screen.
        assertTrue(!checklistItem(3).isCompleted)
    }

    @Test
    fun visaAndExamBookingOpenAppointment() {
        clickTag("nav_item_visa")
        scrollClick("visa_book_appointment")
        assertEquals(AppTab.APPOINTMENT, vm.currentTab.value)
        assertTopic("İtalya Öğrenci Vizesi & Konsolosluk")

        clickTag("nav_item_visa")
        scrollClick("visa_section_exams")
        // The exam section is selected before its guide's booking button is tapped.
        scrollClick("exam_guide_book_TOLC-I")
        assertEquals(AppTab.APPOINTMENT, vm.currentTab.value)
        assertTopic("TOLC-I Sınav Hazırlık Danışmanlığı")
    }

    @Test
    fun housingRequestValidatesStoresAndClosesSuccess() {
        clickTag("nav_item_housing")
        type("housing_name", "Ayşe Yılmaz")
        scrollClick("housing_city_Bologna")
        // With only the name and city filled in, submitting must show an error and store nothing.
        scrollClick("housing_submit")
        waitForTag("housing_error").assertIsDisplayed()
        assertTrue(runBlocking { db.housingDao().getAllInquiries().first() }.isEmpty())

        type("housing_phone", "05551234567")
        type("housing_email", "ayse@example.com")
        scrollClick("housing_type_Stüdyo Daire")
        type("housing_budget", "450")
        type("housing_move_in", "Eylül 2025")
        type("housing_notes", "Kampüse yakın")
        scrollClick("housing_submit")
        // The success text names the student and the city from the form.
        waitForText("Teşekkürler Ayşe Yılmaz, Bologna şehrindeki")
        val stored = runBlocking { db.housingDao().getAllInquiries().first() }.single()
        // Every field is stored exactly as entered, with the budget kept as text.
        assertEquals(
            listOf("Ayşe Yılmaz", "05551234567", "ayse@example.com", "Bologna", "Stüdyo Daire", "450", "Eylül 2025", "Kampüse yakın"),
            with(stored) { listOf(studentName, studentPhone, studentEmail, targetCity, housingType, monthlyBudget, moveInDate, notes) }
        )
        // After a save the name field is empty again.
        rule.onNodeWithTag("housing_name")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))

        scrollClick("housing_success_close")
        rule.onNodeWithTag("housing_success").assertDoesNotExist()
    }
}
