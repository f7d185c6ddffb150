/*
 * Checks the app shell: bottom-bar navigation, header buttons, back handling, and the
 * pre-evaluation sheet opened from the header. navItems pairs each bottom-bar tag with the AppTab
 * it selects. assertOnlySelected checks all five items, so exactly one is selected, or none for
 * tabs that have no bar item. Back presses go through the activity's OnBackPressedDispatcher, and
 * every non-Home tab must return to HOME. On Home no enabled callback may remain. The
 * pre-evaluation test covers form validation, the WhatsApp and e-mail intents, and booking, which
 * must close the sheet and open APPOINTMENT with a topic built from the two choices.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AppShellTest : AppTestBase() {
    /**
     * Home comes first, so drop(1) later yields only the tabs that back must leave.
     */
    private val navItems = listOf(
        "nav_item_home" to AppTab.HOME,
        "nav_item_universities" to AppTab.UNIVERSITIES,
        "nav_item_visa" to AppTab.VISA_EXAMS,
        "nav_item_housing" to AppTab.HOUSING,
        "nav_item_appointment" to AppTab.APPOINTMENT
    )

    private val viewModel get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    /**
     * Passing null requires every bar item to be unselected, as for NEWS, which has no bar item.
     */
    private fun assertOnlySelected(tag: String?) = navItems.forEach { (t, _) ->
        if (t == tag) rule.onNodeWithTag(t).assertIsSelected() else rule.onNodeWithTag(t).assertIsNotSelected()
    }

    private fun pressBackToHome() {
        // The dispatcher is driven on the UI thread, like a system back press.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertEquals(AppTab.HOME, viewModel.currentTab.value)
        assertOnlySelected("nav_item_home")
    }

    @Test
    fun bottomBarHeaderAndBackNavigation() {
        waitForTag("header_title")
        // Home starts with no enabled back callback, so back would go to the system.
        assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks())

        navItems.drop(1).forEach { (tag, tab) ->
            clickTag(tag)
            assertEquals(tab, viewModel.currentTab.value)
            assertOnlySelected(tag)
            pressBackToHome()
        }

        clickTag("header_news")
        assertEquals(AppTab.NEWS, viewModel.currentTab.value)
        assertOnlySelected(null)
        pressBackToHome()
        clickTag("header_faq")
        assertEquals(AppTab.FAQ, viewModel.currentTab.value)
        pressBackToHome()
        rule.onNodeWithTag("header_title").performTouchInput { longClick() }
        rule.waitForIdle()
        assertEquals(AppTab.ADMIN, viewModel.currentTab.value)
        pressBackToHome()

        // These tabs are reached only through setTab here, yet back must still lead to HOME.
        listOf(AppTab.EXAM_PREP, AppTab.EXAM_CALENDAR, AppTab.SCHOLARSHIPS).forEach { tab ->
            rule.runOnUiThread { viewModel.setTab(tab) }
            rule.waitForIdle()
            pressBackToHome()
        }

        // After the last return to Home, no back callback may be left enabled.
        assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks())
    }

    private fun clickText(text: String) {
        // Scrolling first makes texts placed lower in the sheet clickable.
        rule.onNodeWithText(text).performScrollTo().performClick()
        rule.waitForIdle()
    }

    @Test
    fun preEvaluationFlowFromHeader() {
        waitForTag("header_title")
        clickTag("header_pre_evaluation")
        waitForTag("pre_evaluation_sheet")

        clickText("Yüksek Lisans (Master)")
        rule.onNodeWithText("Yüksek Lisans (Master)").assertIsSelected()
        clickText("İngilizce Tıp & Sağlık")
        rule.onNodeWithTag("preeval_step1_next_button").performScrollTo().performClick()
        rule.waitForIdle()

        val error = "Lütfen adınızı ve telefon numaranızı eksiksiz giriniz."
        // Submitting with no name and no phone, then with only a phone, must show the same error
        // and keep the form open.
        rule.onNodeWithTag("submit_pre_evaluation_button").performScrollTo().performClick()
        waitForText(error)
        // Fields are found by their label text together with the set-text action, which avoids
        // matching plain labels.
        rule.onNode(hasSetTextAction() and hasText("Telefon")).performTextInput("05321234567")
        rule.onNodeWithTag("submit_pre_evaluation_button").performScrollTo().performClick()
        waitForText(error)
        rule.onNodeWithTag("submit_pre_evaluation_button").assertExists()

        rule.onNode(hasSetTextAction() and hasText("Ad Soyad")).performTextInput("Ayşe Yılmaz")
        rule.onNodeWithTag("submit_pre_evaluation_button").performScrollTo().performClick()
        // The result lists the recommended universities only after both name and phone are given.
        waitForText("Bologna Üniversitesi, Sapienza Roma, Milano La Statale")

        val shadow = shadowOf(rule.activity)
        clickText("WhatsApp ile Danışman")
        // nextStartedActivity takes recorded intents in order, so each button's intent is checked
        // right after its click.
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("wa.me", it.data?.host)
            assertEquals("/905550000000", it.data?.path)
        }
        clickText("E-posta ile Danışman")
        shadow.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:info@advisory.example", it.data.toString())
        }

        rule.onNodeWithTag("book_with_evaluation_button").performScrollTo().performClick()
        // Waits up to 10 s for the sheet to leave the semantics tree.
        waitFor(10_000) {
            rule.onAllNodes(hasTestTag("pre_evaluation_sheet")).fetchSemanticsNodes().isEmpty()
        }
        assertEquals(AppTab.APPOINTMENT, viewModel.currentTab.value)
        assertFalse(viewModel.showPreEvaluationDialog.value)
        assertOnlySelected("nav_item_appointment")
        // The topic joins the chosen degree and field and ends with "Danışmanlığı".
        assertTopic("Yüksek Lisans (Master) / İngilizce Tıp & Sağlık Danışmanlığı")
    }
}
