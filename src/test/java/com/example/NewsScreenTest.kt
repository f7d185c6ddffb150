/*
 * Exercises the news tab against test site pages, which the test fills through sitePages while the
 * base class's server counts requests. Helpers open the tab, press sync and wait for it to end.
 * The tests cover pinning, badges, search and category on the seeded items; a sync that adds the
 * listed articles once; and an article view that shows fetched paragraphs or stored text and
 * starts the view, share and web-view flows.
 */
package com.example

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.example.data.remote.ItalyadaNewsSyncService.OFFICIAL_SITE_BASE_URL
import com.example.ui.viewmodel.ConsultancyViewModel
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The news tab through MainActivity: list and filters, sync, and the article view. */
class NewsScreenTest : AppTestBase() {
    /**
     * A concurrent map, because the test adds pages while other threads read them. The getter
     * returns the live map, so pages added later are served too.
     */
    private val pages = ConcurrentHashMap<String, String>()
    override val sitePages: Map<String, String> get() = pages

    /**
     * Builds one list item per (slug, title) pair in the markup the listing parser reads: a
     * datetime, a kicker link and a title link to /haber/slug.
     */
    private fun listing(vararg articles: Pair<String, String>) = articles.joinToString("") { (slug, title) ->
        """<li><time datetime="2026-12-01T10:00">1 Aralık</time><div><p class="t-kicker"><a href="/k">Burs</a></p>""" +
            """<h2 class="t-title"><a href="/haber/$slug">$title</a></h2></div></li>"""
    }

    /** Opens News from the header and waits for the seeded announcements of start-up. */
    private fun openNews() {
        waitForTag("header_news")
        clickTag("header_news")
        // The first seeded card shows that the start-up announcements have loaded. The wait allows
        // up to 20 seconds.
        waitForTag("news_card_1", 20_000)
    }

    private val vm get() = ViewModelProvider(rule.activity)[ConsultancyViewModel::class.java]

    /** Presses sync and waits until it has ended. */
    private fun pressSync() {
        clickTag("news_sync")
        waitFor(10_000) {
            // Both the progress indicator and the view-model flag must be clear before the sync
            // counts as ended.
            rule.onAllNodesWithTag("news_sync_progress").fetchSemanticsNodes().isEmpty() && !vm.isSyncingNews.value
        }
    }

    /** Once the start-up sync has found nothing on the site, serves [listingHtml] and syncs. */
    private fun syncFrom(listingHtml: String) {
        // Serving the listing only after the start-up requests keeps its articles for this test's
        // own sync.
        waitFor(10_000) { server.requestCount >= 3 }
        pages["/son-haberler"] = listingHtml
        pressSync()
    }

    /**
     * Badge tags are searched in the unmerged tree, where nodes inside a merged card stay
     * separate.
     */
    private fun unmerged(tag: String) = rule.onNodeWithTag(tag, useUnmergedTree = true)

    @Test
    fun seededNewsArePinnedFirstWithBadgesAndNarrowBySearchAndCategory() {
        openNews()
        clickTag("news_all")
        // Robolectric records the started activity, so the URL of the intent can be read back
        // without launching anything.
        assertEquals("$OFFICIAL_SITE_BASE_URL/son-haberler", shadowOf(rule.activity).nextStartedActivity.dataString)

        val top = { id: Int -> rule.onNodeWithTag("news_card_$id").getUnclippedBoundsInRoot().top }
        // Card 1 sitting above card 2 shows that the pinned item sorts first.
        assertTrue(top(1) < top(2))
        unmerged("news_badge_pinned_1").assertExists()
        unmerged("news_badge_important_1").assertExists()
        unmerged("news_badge_important_2").assertExists()
        unmerged("news_badge_pinned_2").assertDoesNotExist()
        val list = rule.onNodeWithTag("news_list")
        // Cards further down are composed only after scrolling, so the list is scrolled before
        // badges 3 and 4 are checked.
        list.performScrollToNode(hasTestTag("news_card_4"))
        unmerged("news_badge_important_3").assertExists()
        unmerged("news_badge_important_4").assertDoesNotExist()

        list.performScrollToNode(hasTestTag("news_search"))
        rule.onNodeWithTag("news_search").performTextInput("imat")
        rule.waitForIdle()
        rule.onNodeWithTag("news_card_2").assertExists()
        rule.onNodeWithTag("news_card_1").assertDoesNotExist()
        rule.onNodeWithTag("news_search").performTextClearance()

        // The search is cleared before the chip is pressed, so this checks the category alone.
        // Typing afterwards narrows within the category until the empty message shows.
        clickTag("news_category_Burslar (DSU)")
        rule.onNodeWithTag("news_card_3").assertExists()
        rule.onNodeWithTag("news_card_7").assertExists()
        rule.onNodeWithTag("news_card_1").assertDoesNotExist()

        rule.onNodeWithTag("news_search").performTextInput("zzzz")
        waitForText("Aramanıza uygun duyuru bulunamadı")
        rule.onNodeWithTag("news_card_3").assertDoesNotExist()
    }

    @Test
    fun syncAddsTheSiteArticlesAndASecondSyncAddsNone() {
        openNews()
        val titles = listOf("Yeni Burs Duyurusu 2027 Başvuruları", "Yeni Yurt Kontenjanları Açıklandı")
        syncFrom(listing("yeni-burs-duyurusu-301" to titles[0], "yeni-yurt-kontenjanlari-302" to titles[1]))
        titles.forEach { waitForText(it) }
        // The total of ten includes both listed articles.
        assertEquals(10, vm.newsList.value.size)

        val before = server.requestCount
        pressSync()
        // The repeat sync does contact the site, but it must add nothing, report that the news is
        // up to date and leave each title shown once.
        assertTrue(server.requestCount >= before + 2)
        assertTrue(vm.adminNotificationMessage.value!!.contains("güncel"))
        assertEquals(10, vm.newsList.value.size)
        titles.forEach { rule.onAllNodesWithText(it).assertCountEquals(1) }
    }

    @Test
    fun articleViewShowsSiteParagraphsOrStoredTextAndStartsIntents() {
        val served = "Sunucudaki Tam Metinli Burs Haberi"
        val missing = "Sayfası Bulunamayan Vize Haberi"
        // Only the long paragraphs are expected as the body, not the short first one.
        pages["/haber/burs-haberi-301"] = "<html><p>Kısa</p><p>Bu paragraf sunucudaki haber sayfasının tam metnidir.</p>" +
            "<p>İkinci paragraf da yeterince uzun bir gövde metni olarak sayılır.</p></html>"
        openNews()
        // The second article has no page in the map, so its article view falls back to stored
        // text.
        syncFrom(listing("burs-haberi-301" to served, "vize-haberi-302" to missing))

        waitForText(missing)
        rule.onNodeWithText(missing, useUnmergedTree = true).performClick()
        waitForTag("article_view")
        // The view counts as loaded once no loading text remains.
        waitFor(10_000) {
            rule.onAllNodes(hasText("yükleniyor", substring = true)).fetchSemanticsNodes().isEmpty()
        }
        rule.onNodeWithTag("article_content").assertTextContains("başlıklı haberin detaylarını", substring = true)
        clickTag("article_back")

        waitForText(served)
        rule.onNodeWithText(served, useUnmergedTree = true).performClick()
        waitForText("Bu paragraf sunucudaki haber sayfasının tam metnidir.")
        rule.onNodeWithTag("article_content").assertTextContains("İkinci paragraf da yeterince uzun", substring = true)

        val url = "$OFFICIAL_SITE_BASE_URL/haber/burs-haberi-301"
        rule.onNodeWithTag("article_open_site").performScrollTo().performClick()
        val view = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)

        clickTag("article_share")
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The deprecated one-argument getParcelableExtra is used, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(served) && send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(url))

        rule.onNodeWithTag("article_webview_button").performScrollTo().performClick()
        waitForTag("article_webview")
        clickTag("article_back")
        waitForTag("news_list")
    }
}
