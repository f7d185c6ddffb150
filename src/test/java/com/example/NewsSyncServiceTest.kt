/*
 * Calls the news service's static helpers directly on small inputs, with no network or UI.
 * resolveValidArticleUrl is checked on many URL forms that map onto the official site. The
 * listing, RSS, link and article parsers and inferCategory are checked as well.
 */
package com.example

import com.example.data.remote.ItalyadaNewsSyncService as Service
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The news service's URL resolver and parsers on their documented cases. */
class NewsSyncServiceTest {
    private val base = Service.OFFICIAL_SITE_BASE_URL
    /**
     * The host without scheme and www, used to build the http, protocol-relative and bare-host
     * variants.
     */
    private val bareHost = base.removePrefix("https://www.")

    @Test
    fun resolverMapsLegacySlugsHostFormsShortSlugsAndTitles() {
        // A legacy slug on another host maps to the seeded item's path on the official base.
        assertEquals(base + com.example.data.local.InitialNewsData.seedNews[1].sourceUrl.substringAfter(".example"),
            Service.resolveValidArticleUrl("https://other.example/imat-2026-sinav-takvimi-ve-kayit-rehberi"))
        // The http, protocol-relative and relative forms all become the https base followed by
        // /haber/.
        assertEquals("$base/haber/a-1", Service.resolveValidArticleUrl("http://$bareHost/haber/a-1"))
        assertEquals("$base/haber/a-1", Service.resolveValidArticleUrl("//www.$bareHost/haber/a-1"))
        assertEquals("$base/haber/a-1", Service.resolveValidArticleUrl("haber/a-1"))
        // A root-level slug is given the /haber/ prefix.
        assertEquals("$base/haber/yeni-baslik-55", Service.resolveValidArticleUrl("/yeni-baslik-55"))
        // With an unrecognised URL, the title decides which article is returned.
        assertEquals("$base/haber/tolc-sinavlari-rehberi-tolc-i-tolc-e-tolc-f-nedir-ve-nasil-hazirlanilir-183",
            Service.resolveValidArticleUrl("https://other.example/x", "TOLC kayıtları"))
        // Upper case or a query string is not accepted as a slug and falls back to the listing
        // page, as null does.
        assertEquals("$base/son-haberler", Service.resolveValidArticleUrl("/Yeni-Baslik-55?x=1"))
        assertEquals("$base/son-haberler", Service.resolveValidArticleUrl(null))
        val imat = com.example.data.local.InitialNewsData.seedNews[1]
        assertEquals("$base/haber/italyada-ingilizce-tip-egitimi-ve-imat-sinavi-rehberi-172",
            Service.resolveValidArticleUrl(imat.sourceUrl, imat.title))
    }

    @Test
    fun parsersReadListingRssLinksAndArticles() {
        // A single listing item yields an absolute URL, a category mapped from the kicker with
        // &amp; decoded, a date with a Turkish month name, and both the pinned and important
        // flags.
        val listing = Service.parseSonHaberlerHtml(
            """<li><time datetime="2026-12-01T10:00">1</time><div><p class="t-kicker"><a href="/k">Burs &amp; Ücret</a></p><h2 class="t-title"><a href="/haber/burs-duyurusu-9">Burs Duyurusu</a></h2></div></li>"""
        ).single()
        assertEquals("$base/haber/burs-duyurusu-9", listing.sourceUrl)
        assertEquals("Burslar (DSU)", listing.category)
        assertEquals("01 Aralık 2026", listing.publishDate)
        assertTrue(listing.isPinned && listing.isImportant)

        // CDATA and inline tags are stripped from titles, and a missing description makes the
        // summary equal to the title. Only the first item is pinned.
        val rss = Service.parseRssXml(
            "<rss><item><title><![CDATA[Vize <b>Haberi</b>]]></title><link>/haber/vize-haberi-3</link>" +
                "<description>Kısa özet</description><pubDate>Tue, 01 Dec 2026 10:00:00 +0000</pubDate></item>" +
                "<item><title>İkinci</title><link>/haber/ikinci-4</link></item></rss>"
        )
        assertEquals(listOf("Vize Haberi", "İkinci"), rss.map { it.title })
        assertEquals("Kısa özet", rss[0].summary)
        assertEquals("İkinci", rss[1].summary)
        assertEquals(listOf(true, false), rss.map { it.isPinned })

        // Of the three links, the short title and the one on another host are dropped, leaving
        // only the link on the official host.
        val links = Service.parseHtmlArticleLinks(
            """<a href="/haber/kisa-1">Kısa</a><a href="https://$bareHost/haber/uzun-baslik-2">İtalya'da konaklama ve yurt rehberi</a>
               <a href="https://other.example/haber/x-3">Başka sitedeki yeterince uzun bir başlık</a>""", base
        )
        assertEquals(listOf("$base/haber/uzun-baslik-2"), links.map { it.sourceUrl })
        assertEquals("Yaşam & Konaklama", links.single().category)
        // Keywords in the title alone decide the category.
        assertEquals("Vize & Konsolosluk", Service.inferCategory("IDATA Randevu Takvimi", ""))
        assertEquals("Burslar (DSU)", Service.inferCategory("ISEE Hesaplama", ""))

        // The meta description becomes the summary and the first long paragraph becomes the
        // content. With no long paragraph the result is null.
        val (summary, content) = Service.parseArticleDetailHtml(
            """<meta name="description" content="İtalya'da özet metni"><p>Kısa</p><p>Bu paragraf gövde metni olarak sayılacak kadar uzundur.</p>"""
        )!!
        assertEquals("İtalya'da özet metni", summary)
        assertEquals("Bu paragraf gövde metni olarak sayılacak kadar uzundur.", content)
        assertNull(Service.parseArticleDetailHtml("<p>kısa</p>"))
    }
}
