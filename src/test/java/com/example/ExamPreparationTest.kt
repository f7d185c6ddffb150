/*
 * UI tests of the exam preparation tab, plus plain tests of
 * ExamSimulationRepository.calculateSimulationResult. The UI tests reach the tab through the
 * activity's view model and scroll the lazy list exam_prep_list to a tag before each click. They
 * answer practice questions through tags of the form question_<id>_option_<index>.
 * ExamSimulationRuleTest feeds in maps from question id to option index for IMAT and TOLC-I. It
 * checks the score bands, net scores truncated to two decimals, and how out-of-range answers are
 * counted.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import com.example.data.local.BOLOGNA_IMAT_MOCK_EXAM_URL
import com.example.data.local.ExamSimulationRepository
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExamPreparationTest : AppTestBase() {
    /**
     * Re-read on each use; scoped to the activity, so it is the instance the screen uses.
     */
    private val viewModel get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    private fun openTab() {
        rule.runOnUiThread { viewModel.setTab(AppTab.EXAM_PREP) }
        waitForTag("exam_prep_list")
    }

    private fun scrollTo(tag: String) {
        rule.onNodeWithTag("exam_prep_list").performScrollToNode(hasTestTag(tag))
    }

    private fun tap(tag: String) {
        scrollTo(tag)
        clickTag(tag)
    }

    /**
     * Each pair is a question id and an option index, tapped in order; tapping the option already
     * chosen clears it, as the second attempt below relies on.
     */
    private fun answer(vararg picks: Pair<Int, Int>) = picks.forEach { (id, option) -> tap("question_${id}_option_$option") }

    @Test
    fun choosingExamShowsSectionsAndScoringAndSupportOpensAppointment() {
        openTab()
        tap("exam_chip_TOLC-I")
        rule.onNodeWithTag("exam_prep_list").performScrollToNode(hasText("Matematik (Mathematics)"))
        scrollTo("exam_scoring")
        // The TOLC-I chip must show its scoring rule and its maximum score.
        rule.onNodeWithTag("exam_scoring").assert(hasAnyDescendant(hasText("Net Puan = (Doğru × 1.0) - (Yanlış × 0.25)")))
            .assert(hasAnyDescendant(hasText("Maksimum Puan: 50.0")))
        tap("exam_prep_support")
        assertEquals(AppTab.APPOINTMENT, viewModel.currentTab.value)
        assertTopic("TOLC-I Sınav Hazırlık ve Kayıt Danışmanlığı")
    }

    @Test
    fun practiceTestScoresAllRightThenMixedAttempt() {
        openTab()
        tap("practice_start")
        // These picks are every IMAT question's right answer, the same as imatRight below, so the
        // net is the full 9.0.
        answer(1 to 1, 2 to 2, 3 to 2, 4 to 2, 5 to 1, 6 to 2)
        tap("practice_finish")
        scrollTo("practice_result")
        rule.onNodeWithTag("practice_net").assertTextEquals("Net: 9.0 / 9.0")
        rule.onNodeWithTag("practice_evaluation").assertTextContains("Seçkin Seviye", substring = true)
        scrollTo("question_3_answer")
        rule.onNodeWithTag("question_3_answer").assertTextContains("C) Increasing", substring = true)

        tap("practice_restart")
        scrollTo("practice_finish")
        // Changed from wrong to right (1), one wrong (3), one chosen then cleared (5).
        answer(1 to 0, 1 to 1, 2 to 2, 3 to 0, 4 to 2, 5 to 1, 5 to 1, 6 to 2)
        tap("practice_finish")
        scrollTo("practice_result")
        rule.onNodeWithTag("practice_correct").assertTextEquals("4")
        rule.onNodeWithTag("practice_wrong").assertTextEquals("1")
        rule.onNodeWithTag("practice_empty").assertTextEquals("1")
        rule.onNodeWithTag("practice_net").assertTextEquals("Net: 5.6 / 9.0")
        // 5.6 of 9.0 falls in the Güçlü Aday band.
        rule.onNodeWithTag("practice_evaluation").assertTextContains("Güçlü Aday", substring = true)
        tap("practice_consult")
        assertEquals(AppTab.APPOINTMENT, viewModel.currentTab.value)
    }

    /** The banner and its button come from FormComponents.BolognaMockExamRedirectBanner. */
    @Test
    fun mockExamBannerOpensItsUrl() {
        openTab()
        scrollTo("bologna_mock_exam_button")
        // The button is looked up in the unmerged tree, where it is its own node inside the
        // banner.
        rule.onNodeWithTag("bologna_mock_exam_button", useUnmergedTree = true).performClick()
        rule.waitForIdle()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The view intent must carry exactly the constant URL.
        assertEquals(BOLOGNA_IMAT_MOCK_EXAM_URL, intent.dataString)
    }
}

class ExamSimulationRuleTest {
    /**
     * Right option per question: IMAT questions 1–6 are worth 1.5 each and TOLC-I questions
     * 101–104 are worth 1.0 each.
     */
    private val imatRight = mapOf(1 to 1, 2 to 2, 3 to 2, 4 to 2, 5 to 1, 6 to 2)
    private val tolcRight = mapOf(101 to 1, 102 to 0, 103 to 1, 104 to 0)
    private fun imat(answers: Map<Int, Int>) = ExamSimulationRepository.calculateSimulationResult("IMAT", answers, 60)
    private fun tolc(answers: Map<Int, Int>) = ExamSimulationRepository.calculateSimulationResult("TOLC-I", answers, 60)
    /**
     * Only the band name before " •" is compared.
     */
    private fun title(answers: Map<Int, Int>, imat: Boolean) =
        (if (imat) imat(answers) else tolc(answers)).performanceTitle.substringBefore(" •")

    @Test
    fun bandsFollowTheShareOfTheMaximum() {
        // Replacing question 6's right answer with option 0 gives 5 × 1.5 − 0.4 = 7.1. The IMAT
        // cases then place 6.0 and 4.5 in one band, 3.0 and 0.0 in the next, and any negative net
        // in Dikkat.
        assertEquals("Seçkin Seviye", title(imatRight + (6 to 0), true)) // 7.1 of 9
        assertEquals("Güçlü Aday", title(imatRight - 5 - 6, true)) // 6.0
        assertEquals("Güçlü Aday", title(mapOf(1 to 1, 2 to 2, 3 to 2), true)) // 4.5
        assertEquals("Geliştirilebilir Başarı", title(mapOf(1 to 1, 2 to 2), true)) // 3.0
        assertEquals("Geliştirilebilir Başarı", title(emptyMap(), true)) // 0.0
        assertEquals("Dikkat", title(mapOf(1 to 0), true)) // -0.4
        assertEquals(0xFFDC2626L, imat(mapOf(1 to 0)).performanceColor)

        // For TOLC-I the maximum is 4.0: 3.0 is top band, 3 − 0.25 = 2.75 and 2 − 0.25 = 1.75 are
        // both Yeterli, and 2 − 0.5 = 1.5 falls to Tekrar Gerekli.
        assertEquals("Üstün Başarı", title(tolcRight - 104, false)) // 3.0 of 4
        assertEquals("Yeterli Seviye", title(tolcRight + (104 to 1), false)) // 2.75
        assertEquals("Yeterli Seviye", title(mapOf(101 to 1, 102 to 0, 103 to 0), false)) // 1.75
        assertEquals("Tekrar Gerekli", title(mapOf(101 to 1, 102 to 0, 103 to 0, 104 to 1), false)) // 1.5
    }

    @Test
    fun netIsTruncatedTowardZeroToTwoDecimals() {
        // None of the right answers is option 4, so all six are wrong: 6 × −0.4 = −2.4. The zero
        // tolerance catches a floating sum like −2.4000000000000004 that would be floored to
        // −2.41.
        val allWrong = imat(imatRight.mapValues { 4 })
        assertEquals(-2.4, allWrong.totalNetScore, 0.0) // not floored to -2.41
        // The subject nets, −0.8 and −0.4, show two wrong biology answers and one wrong in the
        // math and physics section.
        assertEquals(-0.8, allWrong.subjectPerformances.getValue("Biyoloji").netScore, 0.0)
        assertEquals(-0.4, allWrong.subjectPerformances.getValue("Matematik & Fizik").netScore, 0.0)
        // Question 5 is wrong and question 6 blank: 4 × 1.5 − 0.4 = 5.6.
        assertEquals(5.6, imat(imatRight + (5 to 0) - 6).totalNetScore, 0.0)
        assertEquals(4.1, imat(mapOf(1 to 1, 2 to 2, 3 to 2, 4 to 0)).totalNetScore, 0.0) // raw 4.1 * 100 is 409.99…
        // One right and three wrong: 1.5 − 1.2 = 0.3, which cutting to two places must not turn
        // into 0.29.
        assertEquals(0.3, imat(mapOf(1 to 1, 2 to 0, 3 to 0, 4 to 0)).totalNetScore, 0.0) // 1.5 - 3 × 0.4, not 0.29
        // Only question 101 is right: 1.0 − 3 × 0.25 = 0.25.
        assertEquals(0.25, tolc(mapOf(101 to 1, 102 to 1, 103 to 0, 104 to 1)).totalNetScore, 0.0)
        assertEquals(9.0, imat(imatRight).maxTotalScore, 0.0)
    }

    @Test
    fun answerOutsideZeroToFourCountsBlank() {
        // Options 5 and −1 fall outside 0–4 and count as blank, like the three unanswered
        // questions, so 5 are blank and only question 3 scores 1.5.
        val result = imat(mapOf(1 to 5, 2 to -1, 3 to 2))
        assertEquals(1, result.totalCorrect)
        assertEquals(0, result.totalWrong)
        assertEquals(5, result.totalEmpty)
        assertEquals(1.5, result.totalNetScore, 0.0)
    }
}
