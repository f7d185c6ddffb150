/*
 * Drives the universities tab. Search, city chips, type chips and sort are checked through the
 * result-count text and the on-screen order of card tags. Booking from a card or from the detail
 * dialog must open the appointment tab with a topic. The view model's tab is read inside runOnIdle
 * so that it reflects settled UI.
 */
package com.example

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class UniversitiesScreenTest : AppTestBase() {

    private fun currentTab(): AppTab = rule.runOnIdle {
        ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java].currentTab.value
    }

    private fun scrollTo(tag: String) {
        rule.onNodeWithTag("universities_list").performScrollToNode(hasTestTag(tag))
    }

    private fun tap(tag: String) {
        scrollTo(tag)
        // Scrolling the list composes the node, then performScrollTo brings it fully on screen
        // before the click.
        rule.onNodeWithTag(tag).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun waitCount(n: Int) {
        scrollTo("universities_count")
        waitFor(10_000) {
            // Polled for up to 10 seconds until the count text shows the expected number, since
            // filtering may take several frames to settle.
            rule.onAllNodes(hasTestTag("universities_count") and hasText("$n üniversite bulundu"))
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Ids of the composed cards, top to bottom; the list is first scrolled to the result count. */
    private fun cardIds(): List<Int> {
        scrollTo("universities_count")
        val isCard = SemanticsMatcher("university card") {
            it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("university_card_") == true
        }
        // Only composed cards are found, so the list may be a top slice of the results. Sorting by
        // y gives screen order.
        return rule.onAllNodes(isCard).fetchSemanticsNodes()
            .sortedBy { it.positionInRoot.y }
            .map { it.config[SemanticsProperties.TestTag].removePrefix("university_card_").toInt() }
    }

    private fun waitOrder(expected: List<Int>) = waitFor(10_000) {
        val ids = cardIds()
        // Comparing against a prefix of the expected order matches that slice, however many cards
        // fit on screen.
        ids.isNotEmpty() && expected.take(ids.size) == ids
    }

    private fun openUniversities() {
        clickTag("nav_item_universities")
        waitFor(20_000) {
            rule.onAllNodes(hasText("40 üniversite bulundu")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun searchCityTypeAndSortFilterTheListAndBookingOpensAppointment() {
        openUniversities()

        scrollTo("universities_search")
        rule.onNodeWithTag("universities_search").performTextInput("Bocconi")
        waitCount(1)
        assertEquals(listOf(4), cardIds())
        scrollTo("universities_search")
        rule.onNodeWithTag("universities_search").performTextClearance()
        waitCount(40)

        // The Roma chip gives four cards, and the type chip then narrows within that city to one.
        tap("city_chip_Roma")
        waitCount(4)
        waitOrder(listOf(3, 9, 10, 18))
        tap("type_chip_Özel")
        waitCount(1)
        assertEquals(listOf(18), cardIds())

        // Resetting the city keeps the type chip, which gives seven cards. Sorting by city
        // reorders the same seven.
        tap("city_chip_Tümü")
        waitCount(7)
        waitOrder(listOf(4, 17, 18, 19, 20, 28, 39))
        tap("sort_chip_Şehir")
        waitOrder(listOf(28, 4, 17, 19, 20, 39, 18))

        tap("university_book_28")
        waitFor(10_000) { currentTab() == AppTab.APPOINTMENT }
        assertTopic("Bolzano Üniversitesi (UniBz) Başvuru Danışmanlığı")
    }

    @Test
    fun detailDialogTogglesFavouriteAtOnceAndBookingOpensAppointment() {
        openUniversities()
        tap("university_details_1")
        waitForTag("detail_dialog")
        waitForText("Kasım - Şubat (1. ve 2. Çağrı Dönemi)")
        waitForText("Lisans & Yüksek Lisans")

        val toggle = rule.onNodeWithTag("detail_fav_toggle")
        toggle.assertTextContains("Favorilere Ekle", substring = true)
        // The toggle label changes right after the click, and the favourites-only chip then counts
        // one.
        toggle.performClick()
        toggle.assertTextContains("Favorilerimde", substring = true)
        waitForText("Sadece Favoriler (1)")

        rule.onNodeWithTag("detail_book").performClick()
        // Booking closes the dialog before the tab is checked.
        waitFor(10_000) {
            rule.onAllNodes(hasTestTag("detail_dialog")).fetchSemanticsNodes().isEmpty()
        }
        assertEquals(AppTab.APPOINTMENT, currentTab())
        assertTopic("Politecnico di Milano Başvuru ve Kabul Danışmanlığı")
    }
}
