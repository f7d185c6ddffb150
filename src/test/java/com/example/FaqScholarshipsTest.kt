/*
 * Checks the FAQ and scholarships tabs in two ways. FaqScholarshipsTest drives the activity by
 * switching tabs on its ConsultancyViewModel, then reads results from the semantics tree or from
 * currentTab. FaqScholarshipsRulesTest calls ScholarshipRepository.calculateEstimatedIsee with no
 * UI. Both classes use the same worked ISEE inputs, so a change to the formula fails each of them.
 */
package com.example

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.ScholarshipRepository
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FaqScholarshipsTest : AppTestBase() {
    /**
     * Looked up on every access, so it returns the instance held in the activity's ViewModelStore.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    private fun open(tab: AppTab) {
        rule.runOnUiThread { viewModel.setTab(tab) }
        rule.waitForIdle()
    }

    /**
     * Searches the unmerged tree so that tags nested inside merged items are found, and returns
     * false instead of failing when nothing matches.
     */
    private fun exists(tag: String) =
        rule.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun scrollTo(list: String, tag: String) {
        // Lazy rows that are off screen are not composed, so the list is scrolled to the item
        // before the item can be queried.
        rule.onNodeWithTag(list).performScrollToNode(hasTestTag(tag))
        rule.waitForIdle()
    }

    @Test
    fun faqSearchAndCategoryNarrowAndResetRestores() {
        open(AppTab.FAQ)
        waitForTag("faq_search").performTextInput("cimea")
        rule.waitForIdle()
        assertTrue(exists("faq_item_7"))
        assertFalse(exists("faq_item_1"))

        // Clearing the field first makes the nonsense text replace the query instead of being
        // appended to it. The reset button must then restore the full list and disappear.
        rule.onNodeWithTag("faq_search").performTextClearance()
        rule.onNodeWithTag("faq_search").performTextInput("qqxyzzy")
        clickTag("faq_reset_search")
        assertTrue(exists("faq_item_1"))
        assertFalse(exists("faq_reset_search"))

        clickTag("faq_category_Sınavlar (IMAT/TOLC)")
        assertTrue(exists("faq_item_9"))
        assertFalse(exists("faq_item_1"))
    }

    @Test
    fun faqActionsOpenAppointmentWithTopicOrTheirTab() {
        open(AppTab.FAQ)
        clickTag("faq_item_1")
        clickTag("faq_action_1")
        assertEquals(AppTab.APPOINTMENT, viewModel.currentTab.value)
        assertTopic("YKS ve Başvuru Uygunluğu Danışmanlığı")

        // The first action left the appointment tab showing, so FAQ is reopened before the second
        // item.
        open(AppTab.FAQ)
        clickTag("faq_item_2")
        clickTag("faq_action_2")
        assertEquals(AppTab.UNIVERSITIES, viewModel.currentTab.value)
    }

    @Test
    fun scholarshipTypeChipNarrowsAndApplyOpensAppointment() {
        open(AppTab.SCHOLARSHIPS)
        // Waiting for a card first keeps the later assertFalse from passing on a list that has not
        // loaded yet.
        waitForTag("scholarship_card_dsu_regional")
        clickTag("scholarship_type_GOVERNMENT_MAECI")
        assertTrue(exists("scholarship_card_maeci_scholarship"))
        assertFalse(exists("scholarship_card_dsu_regional"))

        clickTag("scholarship_apply_maeci_scholarship")
        assertEquals(AppTab.APPOINTMENT, viewModel.currentTab.value)
        assertTopic("İtalyan Dışişleri Bakanlığı (MAECI) Devlet Bursu Danışmanlığı")
    }

    @Test
    fun iseeWorkedExampleAndNonNumericIncome() {
        open(AppTab.SCHOLARSHIPS)
        waitForTag("scholarship_list")
        scrollTo("scholarship_list", "isee_income")
        rule.onNodeWithTag("isee_income").performTextInput("30000")
        rule.onNodeWithTag("isee_members").performTextInput("4")
        rule.onNodeWithTag("isee_property").performTextInput("100000")
        rule.onNodeWithTag("isee_savings").performTextInput("30000")
        scrollTo("scholarship_list", "isee_calculate")
        clickTag("isee_calculate")
        // Income 30,000, four members, property 100,000 and savings 30,000 give 41,500 / 2.46 ≈
        // 16,869.92 in the rules test. The screen shows this rounded as €16.870, in tier 2, which
        // runs from just above 13,000 up to 20,000.
        waitForText("€16.870")
        waitForText("2. Dilim")

        rule.onNodeWithTag("isee_income").performTextClearance()
        // Non-numeric income must show an error and remove the earlier result.
        rule.onNodeWithTag("isee_income").performTextInput("otuz bin")
        clickTag("isee_calculate")
        waitForTag("isee_error")
        assertFalse(exists("isee_result"))
    }
}

/** The rules of [ScholarshipRepository.calculateEstimatedIsee]; plain JUnit. */
class FaqScholarshipsRulesTest {
    private fun isee(
        income: Double,
        members: Int = 1,
        realEstate: Double = 0.0,
        savings: Double = 0.0,
        renting: Boolean = false,
        rent: Double = 0.0
    ) = ScholarshipRepository.calculateEstimatedIsee(income, members, realEstate, savings, renting, rent)

    @Test
    fun scaleTableAndBeyondFiveMembers() {
        // With 10,000 income and nothing else, the ISEE is income divided by the scale, so each
        // member count checks both the scale and the division.
        val expected = mapOf(1 to 1.00, 2 to 1.57, 3 to 2.04, 4 to 2.46, 5 to 2.85, 6 to 3.20, 7 to 3.55)
        expected.forEach { (members, scale) ->
            val result = isee(10_000.0, members)
            assertEquals(scale, result.equivalenceScaleUsed, 1e-9)
            assertEquals(10_000.0 / scale, result.estimatedIseeEuro, 1e-6)
        }
    }

    @Test
    fun rentIsCappedAtSevenThousandAndIncomeFlooredAtZero() {
        // Worked: 20,000 − min(10,000, 7,000) = 13,000, and 20,000 − 5,000 = 15,000. No rent is
        // deducted when renting is false. 5,000 − 6,000 is floored to 0.
        assertEquals(13_000.0, isee(20_000.0, renting = true, rent = 10_000.0).estimatedIseeEuro, 1e-6)
        assertEquals(15_000.0, isee(20_000.0, renting = true, rent = 5_000.0).estimatedIseeEuro, 1e-6)
        assertEquals(20_000.0, isee(20_000.0, renting = false, rent = 10_000.0).estimatedIseeEuro, 1e-6)
        assertEquals(0.0, isee(5_000.0, renting = true, rent = 6_000.0).estimatedIseeEuro, 1e-6)
    }

    @Test
    fun savingsAndRealEstateAllowances() {
        // The 12-member case, (60,000 − 50,000) → 2,000, fixes a 20% weight on savings above the
        // allowance. Then 15,000 → 2,000 implies a one-member allowance of 5,000.
        assertEquals(2_000.0, isee(0.0, savings = 15_000.0).estimatedIseeEuro, 1e-6)
        assertEquals(0.0, isee(0.0, savings = 4_000.0).estimatedIseeEuro, 1e-6)
        // 12 members: allowance capped at €50,000, scale 2.85 + 7 * 0.35
        assertEquals(2_000.0 / 5.30, isee(0.0, members = 12, savings = 60_000.0).estimatedIseeEuro, 1e-6)
        // 62,500 → 2,000 implies a real-estate allowance of 52,500, so 50,000 adds nothing. When
        // renting, 10,000 × 0.2 = 2,000 shows that no allowance is applied.
        assertEquals(2_000.0, isee(0.0, realEstate = 62_500.0).estimatedIseeEuro, 1e-6)
        assertEquals(0.0, isee(0.0, realEstate = 50_000.0).estimatedIseeEuro, 1e-6)
        assertEquals(2_000.0, isee(0.0, realEstate = 10_000.0, renting = true).estimatedIseeEuro, 1e-6)

        // Worked: 30,000 + (100,000 − 52,500) × 0.2 + (30,000 − 20,000) × 0.2 = 41,500, which
        // implies a four-member savings allowance of 20,000.
        val worked = isee(30_000.0, members = 4, realEstate = 100_000.0, savings = 30_000.0)
        assertEquals(41_500.0 / 2.46, worked.estimatedIseeEuro, 1e-6)
        assertTrue(worked.eligibilityTierDescription.startsWith("2. Dilim"))
    }

    @Test
    fun tierBoundariesAreInclusive() {
        // Each bound is paired with the next cent above it, so moving a bound or turning <= into <
        // breaks one of the pairs.
        val cases = listOf(
            0.0 to "1. Dilim", 13_000.0 to "1. Dilim", 13_000.01 to "2. Dilim", 20_000.0 to "2. Dilim",
            20_000.01 to "3. Dilim", 26_000.0 to "3. Dilim", 26_000.01 to "DSU Tavanının Üzerinde"
        )
        cases.forEach { (income, tier) ->
            val result = isee(income)
            assertTrue("$income", result.eligibilityTierDescription.startsWith(tier))
            assertEquals("$income", income <= 26_000.0, result.isEligibleForAnyDsuScholarship)
        }
    }
}
