/*
 * Drives the home screen through the activity. It checks that every seeded university is listed
 * and that each tile switches the view model to its tab, with the home nav item bringing the
 * screen back after each one. The heart, view-all and row taps are checked for the favourites,
 * filter and selection state they change. The phrase card is checked for search, for a category
 * chip combined with search, and for copying to the system clipboard.
 */
package com.example

import android.content.ClipboardManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.InitialData
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeScreenTest : AppTestBase() {
    private val vm get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    /** Like waitForStartup, with room for a cold, busy first launch. */
    private fun start() {
        // A seeded university name on screen is the signal that start-up data is shown.
        waitForText("Politecnico di Milano", 60_000)
    }

    private fun scrollClick(tag: String) {
        // performScrollTo brings the node into view inside its scrolling container before the
        // click.
        rule.onNodeWithTag(tag).performScrollTo().performClick()
        rule.waitForIdle()
    }

    private fun assertPhrases(shown: List<String>, hidden: List<String>) {
        shown.forEach { rule.onNodeWithTag("dictionary_phrase_$it").assertExists() }
        // Absence is asserted as a count of zero, so a phrase that is correctly hidden passes and
        // one that is still shown fails.
        hidden.forEach { rule.onAllNodesWithTag("dictionary_phrase_$it").assertCountEquals(0) }
    }

    @Test
    fun homeListsUniversitiesAndTilesOpenTheirTabs() {
        start()
        InitialData.universities.forEach { uni ->
            rule.onNode(hasTestTag("home_university_${uni.id}") and hasText(uni.name)).assertExists()
        }
        val tiles = mapOf(
            "universities" to AppTab.UNIVERSITIES, "visa" to AppTab.VISA_EXAMS, "housing" to AppTab.HOUSING,
            "appointment" to AppTab.APPOINTMENT, "exam_prep" to AppTab.EXAM_PREP,
            "exam_calendar" to AppTab.EXAM_CALENDAR, "scholarships" to AppTab.SCHOLARSHIPS,
            "faq" to AppTab.FAQ, "news" to AppTab.NEWS
        )
        // Home is reselected after each tile, since every tile is on the home screen.
        tiles.forEach { (tag, tab) ->
            scrollClick("home_tile_$tag")
            assertEquals(tab, vm.currentTab.value)
            clickTag("nav_item_home")
        }
        scrollClick("home_pre_evaluation")
        assertTrue(vm.showPreEvaluationDialog.value)
    }

    @Test
    fun heartAddsFavouriteAndViewAllOpensFavouritesOnly() {
        start()
        // The empty-favourites placeholder must be shown before the toggle and gone after it.
        rule.onNodeWithTag("home_favorites_empty").performScrollTo().assertIsDisplayed()
        scrollClick("home_fav_toggle_2")
        waitForTag("home_favorite_2").performScrollTo().assertIsDisplayed()
        rule.onAllNodesWithTag("home_favorites_empty").assertCountEquals(0)

        scrollClick("home_view_all_favorites")
        assertEquals(AppTab.UNIVERSITIES, vm.currentTab.value)
        assertTrue(vm.filterState.value.showFavoritesOnly)

        clickTag("nav_item_home")
        scrollClick("home_university_5")
        assertEquals(5, vm.selectedUniversity.value?.id)
    }

    @Test
    fun phraseCardSearchesFiltersAndCopies() {
        start()
        val search = rule.onNodeWithTag("dictionary_search").performScrollTo()
        // Upper-case input finds the lower-case keys, and the convalidare phrase matches as well.
        // So matching ignores case and covers more than the key in the tag.
        search.performTextInput("BIGLIETTO")
        assertPhrases(listOf("trans_biglietto", "trans_convalidare"), listOf("food_caffe", "uni_mensa"))
        search.performTextClearance()
        // espresso finds the coffee phrase even though its key does not contain the word.
        search.performTextInput("espresso")
        assertPhrases(listOf("food_caffe"), listOf("trans_biglietto"))
        search.performTextClearance()

        scrollClick("dictionary_chip_FOOD")
        assertPhrases(listOf("food_caffe", "food_conto"), listOf("uni_mensa", "daily_grazie"))
        // Search combines with the FOOD chip: a term with no FOOD match leaves only the empty
        // state.
        search.performTextInput("Codice")
        rule.onNodeWithTag("dictionary_empty").assertExists()
        search.performTextClearance()

        scrollClick("dictionary_copy_food_caffe")
        val clip = rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip
        // The copied text is the Italian phrase itself. A null clip becomes the string "null" and
        // fails the check.
        assertEquals("Un caffè, per favore.", clip?.getItemAt(0)?.text.toString())
    }
}
