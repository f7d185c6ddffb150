/*
 * Collects the latest news entries from the official site as NewsEntity records, and fetches the
 * full text of one article on demand. fetchLatestFromItalyadaComTr reads three sources in order:
 * the latest-news listing, then the RSS feed, then the home page only when both gave nothing. Each
 * is fetched with the one lazily built OkHttp client and parsed with regular expressions. Every
 * link passes through resolveValidArticleUrl, so entries from different sources share one URL key
 * when merged. Keyword and date helpers normalize categories and dates; network or parse failures
 * end in an empty list, or null for the article fetch.
 */
package com.example.data.remote

import com.example.data.local.NewsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * مرجع اصلی داده: https://www.italyada.com.tr (مستقیماً از خود سایت)
 *
 * استراتژی sync:
 *   1. /son-haberler  → لیست مستقیم با URL، دسته، عنوان
 *   2. /rss           → XML رسمی — در صورت دسترس
 *   3. صفحه اصلی      → HTML fallback
 */
object ItalyadaNewsSyncService {

    // ── کل ربات همگام‌سازی فقط داده از این محل می‌گیرد ────────────────────
    const val OFFICIAL_SITE_BASE_URL = "https://www.italyada.com.tr"

    /**
     * Built on first use and shared by every request in this object. Connect and read each give up
     * after 12 seconds, and redirects are followed, including those between http and https.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()
    }

    /**
     * The address a request is really sent to. With the system property news.site.url set (for
     * example http://127.0.0.1:8089) the site's own base is swapped for it, so a stand-in on this
     * machine answers; stored article URLs keep the site's own form.
     */
    internal fun requestUrl(url: String): String {
        // Trailing slashes are cut so that a base ending in / joined to /haber/x gives one slash,
        // not two.
        val base = System.getProperty("news.site.url")?.trimEnd('/')
        // Addresses that do not start with the official base come back unchanged, and so does
        // every address when the property is unset or blank.
        if (base.isNullOrBlank() || !url.startsWith(OFFICIAL_SITE_BASE_URL)) return url
        return base + url.removePrefix(OFFICIAL_SITE_BASE_URL)
    }

    // ============================================================
    // متغیر و فانکشن کمکی برای دریافت و اعتبارسنجی آدرس مقاله
    // ============================================================
    private val legacySlugMapping = mapOf(
        "italya-ogrenci-vizesi-2026-idata-duyurusu" to "${OFFICIAL_SITE_BASE_URL}/haber/2026-italya-ogrenci-vizesi-randevulari-hakkinda-onemli-duyuru-idata-basvuru-takvimi-190",
        "imat-2026-sinav-takvimi-ve-kayit-rehberi" to "${OFFICIAL_SITE_BASE_URL}/haber/italyada-ingilizce-tip-egitimi-ve-imat-sinavi-rehberi-172",
        "dsu-burs-basvurulari-2026-ve-isee-parificato" to "${OFFICIAL_SITE_BASE_URL}/haber/italya-dsu-burslari-2026-yillik-8000-euroya-varan-burs-basvuru-rehberi-201",
        "politecnico-di-milano-ve-polito-2026-basvurulari" to "${OFFICIAL_SITE_BASE_URL}/haber/politecnico-di-milano-ve-politecnico-di-torino-italyada-muhendislik-ve-mimarlik-egitimi-178",
        "italyada-ogrenci-konaklama-rehberi-2026" to "${OFFICIAL_SITE_BASE_URL}/haber/italyada-ogrenci-yasami-ve-konaklama-yurtlar-ev-kiralama-ve-aylik-giderler-174"
    )

    /**
     * Always returns an absolute address. Known sections, the bare site and short slugs are kept;
     * empty input and other paths fall back to a title keyword match, then to the latest-news
     * listing. Every scraped link goes through here, so the result is the merge key in
     * fetchLatestFromItalyadaComTr. Callers that pass no title get the listing page instead of a
     * keyword match.
     */
    fun resolveValidArticleUrl(rawUrl: String?, articleTitle: String = ""): String {
        var url = rawUrl?.trim() ?: ""
        val baseSite = OFFICIAL_SITE_BASE_URL
        val fallbackUrl = "${baseSite}/son-haberler"

        // 1. اگر رشته خالی یا نال بود
        if (url.isEmpty()) {
            // Null, empty and whitespace-only input all reach this point after the trim above.
            return matchUrlByTitle(articleTitle) ?: fallbackUrl
        }

        // 2. نگاشت slugهای قدیمی به آدرس‌های فعلی
        for ((oldSlug, newUrl) in legacySlugMapping) {
            // Runs before normalization and finds the old slug anywhere in the string, ignoring
            // case. A relative, absolute or query-carrying form of an old address therefore maps
            // to the same current one.
            if (url.contains(oldSlug, ignoreCase = true)) {
                return newUrl
            }
        }

        // 3. نرمال‌سازی آدرس (مدیریت پروتکل‌های www و ناقص)
        val finalUrl = when {
            // Branch order matters: the exact base comes first, then host variants, then relative
            // paths. An http address with www only has its scheme swapped. A protocol-relative
            // address gets https, plus the www prefix when it lacks one.
            url.startsWith(baseSite) -> url
            url.startsWith("http://www.italyada.com.tr") -> url.replaceFirst("http://", "https://")
            url.startsWith("https://italyada.com.tr") -> url.replaceFirst("https://italyada.com.tr", baseSite)
            url.startsWith("http://italyada.com.tr") -> url.replaceFirst("http://italyada.com.tr", baseSite)
            url.startsWith("//www.italyada.com.tr") -> "https:$url"
            url.startsWith("//italyada.com.tr") -> "https://www." + url.removePrefix("//")
            url.startsWith("/haber/") -> "$baseSite$url"
            url.startsWith("haber/") -> "$baseSite/" + url
            url.startsWith("/") -> "$baseSite$url"
            // Anything still without a scheme is treated as a path on the official base. http(s)
            // addresses on other hosts reach else unchanged and are judged below.
            !url.startsWith("http://") && !url.startsWith("https://") -> "$baseSite/" + url.trimStart('/')
            else -> url
        }

        // 4. فیلتر پایانی مسیرهای غیررسمی
        val pathPart = finalUrl.removePrefix(baseSite).trim()
        // For an address on another host, removePrefix changes nothing, so pathPart is the whole
        // address and none of these prefixes match.
        val isOfficialPath = pathPart.startsWith("/haber/") ||
                              pathPart.startsWith("/son-haberler") ||
                              pathPart.startsWith("/duyurular-ve-haberler") ||
                              pathPart.startsWith("/universiteler") ||
                              pathPart.startsWith("/burs-ve-ucretler") ||
                              pathPart.startsWith("/vize-ve-oturum") ||
                              pathPart.startsWith("/italyada-yasam") ||
                              pathPart.startsWith("/sinavlar-ve-hazirlik") ||
                              pathPart.startsWith("/sehir-rehberleri")

        // Matches a single lowercase segment ending in a hyphen and digits, such as
        // /some-title-190. A second slash, an uppercase letter or a query string makes it fail.
        val isShortSlug = pathPart.matches(Regex("^/[a-z0-9-]+-\\d+$"))

        return when {
            // The bare base, or the base plus one slash, is returned as it is.
            pathPart.isEmpty() || pathPart == "/" -> finalUrl
            isOfficialPath -> finalUrl
            // Example: /some-title-190 becomes the base followed by /haber/some-title-190.
            isShortSlug -> "$baseSite/haber${pathPart}"
            else -> matchUrlByTitle(articleTitle) ?: fallbackUrl
        }
    }

    /**
     * فانکشن کمکی جهت تطبیق عنوان مقاله با آدرس یک خبر شناخته‌شده بر اساس کلیدواژه‌ها
     */
    private fun matchUrlByTitle(title: String): String? {
        // Blank titles return null so that each caller applies its own fallback.
        if (title.isBlank()) return null
        val t = title.replace('I', 'i').lowercase(Locale("tr"))
        // The first matching branch wins, so specific checks sit above general ones. A title with
        // both imat and taban puan takes the score article, and a title with lazio or isee
        // parificato never reaches the plain dsu branch.
        return when {
            t.contains("idata") || t.contains("vize randevu") -> "${OFFICIAL_SITE_BASE_URL}/haber/2026-italya-ogrenci-vizesi-randevulari-hakkinda-onemli-duyuru-idata-basvuru-takvimi-190"
            t.contains("bloke hesap") || t.contains("maddi yeterlilik") -> "${OFFICIAL_SITE_BASE_URL}/haber/2026-italya-ogrenci-vizesi-d-tipi-maddi-yeterlilik-ve-bloke-hesap-sartlari-181"
            t.contains("permesso") || t.contains("kit giallo") -> "${OFFICIAL_SITE_BASE_URL}/haber/italyada-permesso-di-soggiorno-randevusu-ve-kit-giallo-doldurma-adimlari-182"
            t.contains("codice fiscale") -> "${OFFICIAL_SITE_BASE_URL}/haber/italya-d-tipi-ogrenci-vizesi-ve-codice-fiscale-nasil-alinir-173"
            t.contains("imat") && t.contains("taban puan") -> "${OFFICIAL_SITE_BASE_URL}/haber/italyada-tip-kazanmak-icin-imattan-kac-puan-almak-gerekir-taban-puanlar-ve-stratejiler-184"
            t.contains("imat") -> "${OFFICIAL_SITE_BASE_URL}/haber/italyada-ingilizce-tip-egitimi-ve-imat-sinavi-rehberi-172"
            t.contains("tolc") -> "${OFFICIAL_SITE_BASE_URL}/haber/tolc-sinavlari-rehberi-tolc-i-tolc-e-tolc-f-nedir-ve-nasil-hazirlanilir-183"
            t.contains("lazio") || t.contains("edisu") || t.contains("bölge bölge") -> "${OFFICIAL_SITE_BASE_URL}/haber/bolge-bolge-italya-burslari-laziodisco-edisu-ergo-ve-dsu-toscana-karsilastirmasi-202"
            t.contains("isee parificato") || t.contains("ücretsiz üniversite") -> "${OFFICIAL_SITE_BASE_URL}/haber/italyada-ucretsiz-universite-okumak-mumkun-mu-isee-parificato-ve-harc-muafiyeti-rehberi-179"
            t.contains("dsu") -> "${OFFICIAL_SITE_BASE_URL}/haber/italya-dsu-burslari-2026-yillik-8000-euroya-varan-burs-basvuru-rehberi-201"
            t.contains("politecnico di milano") -> "${OFFICIAL_SITE_BASE_URL}/haber/politecnico-di-milano-ve-politecnico-di-torino-italyada-muhendislik-ve-mimarlik-egitimi-178"
            t.contains("bocconi") -> "${OFFICIAL_SITE_BASE_URL}/haber/bocconi-universitesi-2026-basvuru-rehberi-kabul-sartlari-sat-ve-burslar-193"
            t.contains("konaklama") || t.contains("yurt") -> "${OFFICIAL_SITE_BASE_URL}/haber/italyada-ogrenci-yasami-ve-konaklama-yurtlar-ev-kiralama-ve-aylik-giderler-174"
            else -> null
        }
    }

    /**
     * موازنه خبر: ابتدا /son-haberler (URL واقعی + تاریخ)، سپس RSS (تکمیل خلاصه)، سپس HTML home.
     */
    suspend fun fetchLatestFromItalyadaComTr(): List<NewsEntity> = withContext(Dispatchers.IO) {
        // Keyed by the normalized sourceUrl. mutableMapOf gives a LinkedHashMap, so the result
        // keeps first-insertion order: listing entries first, then RSS-only ones.
        val merged = mutableMapOf<String, NewsEntity>()

        // ۱) منبع اصلی زمانی — مستقیماً از سایت
        tryFetchSonHaberler("$OFFICIAL_SITE_BASE_URL/son-haberler").forEach { e ->
            merged[e.sourceUrl] = e
        }

        // ۲) RSS رسمی — خلاصه/محتوا برای URLهای موجود
        tryFetchRssFeed("$OFFICIAL_SITE_BASE_URL/rss").forEach { rss ->
            val existing = merged[rss.sourceUrl]
            // An entry already taken from the listing keeps its title, category, date and flags
            // and only takes the RSS summary and content. parseRssXml never yields a blank summary
            // or content, so those two always replace the listing's template text.
            if (existing != null) {
                merged[rss.sourceUrl] = existing.copy(
                    summary = rss.summary.ifBlank { existing.summary },
                    content = rss.content.ifBlank { existing.content }
                )
            } else {
                // RSS items whose URL the listing lacked are added whole, with their own pinned
                // and important flags.
                merged[rss.sourceUrl] = rss
            }
        }

        // ۳) fallback HTML صفحه اصلی
        if (merged.isEmpty()) {
            // The home page is read only when both earlier sources produced nothing, whether
            // through network failure or unmatched markup.
            tryFetchHtmlArticles(OFFICIAL_SITE_BASE_URL).forEach { e ->
                merged[e.sourceUrl] = e
            }
        }

        merged.values.toList()
    }

    /**
     * واکشی محتوای کامل یک مقاله از URL رسمی سایت.
     */
    suspend fun fetchArticleFullContent(articleUrl: String?): Pair<String, String>? = withContext(Dispatchers.IO) {
        // Any exception, such as an address the request builder rejects or an I/O failure, ends in
        // null.
        try {
            // No title is passed here, so a null, off-site or unknown path resolves to the
            // latest-news listing, and that page is then parsed as if it were the article.
            val cleanUrl = resolveValidArticleUrl(articleUrl)
            val request = Request.Builder()
                .url(requestUrl(cleanUrl))
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36"
                )
                .build()

            // use closes the response on every path, including the early null returns inside the
            // block.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext null
                val html = response.body?.string() ?: return@withContext null
                // A null result here means the page had neither kept paragraphs nor a description,
                // and it is passed straight through.
                parseArticleDetailHtml(html)
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns summary to full content, or null when the page has neither paragraphs nor a meta
     * description. The meta pattern needs name before content; the value runs to the quote that
     * opened it, so the other quote may appear inside.
     */
    internal fun parseArticleDetailHtml(html: String): Pair<String, String>? {
        val descRegex = Regex("""<meta\s+name=["']description["']\s+content=(["'])([\s\S]*?)\1""", RegexOption.IGNORE_CASE)
        // With no description tag, metaDesc is the empty string, which the checks below treat as
        // absent.
        val metaDesc = stripHtml(descRegex.find(html)?.groupValues?.get(2) ?: "")

        // The lazy match with DOT_MATCHES_ALL ends each paragraph at its own closing tag even
        // across line breaks. Inline markup inside is removed by stripHtml.
        val pRegex = Regex("""<p[^>]*>(.*?)</p>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val paragraphs = pRegex.findAll(html)
            .map { stripHtml(it.groupValues[1]) }
            .filter {
                // Keeps paragraphs of at least 35 characters and drops those containing either
                // fixed notice phrase or equal to the exact tagline string. A paragraph starting
                // with Son dakika also needs at least 60 characters.
                it.length >= 35 &&
                    !it.contains("Zorunlu çerezler sitenin çalışması için", ignoreCase = true) &&
                    !it.contains("Yorumlar editör onayından sonra", ignoreCase = true) &&
                    it != "İtalya'da Üniversite, Burs, Vize ve Yaşam Rehberi" &&
                    (!it.startsWith("Son dakika") || it.length >= 60)
            }
            .distinct()
            .toList()

        // Null only when both parts are empty; either one alone is enough.
        if (paragraphs.isEmpty() && metaDesc.isBlank()) return null
        // Example: three kept paragraphs become one text separated by blank lines. With no
        // paragraphs, the description serves as the full content.
        val fullContent = paragraphs.joinToString("\n\n").ifBlank { metaDesc }
        // The description is preferred as summary, otherwise the first kept paragraph. So with no
        // description, summary and content start with the same text.
        val summary = metaDesc.ifBlank { paragraphs.firstOrNull() ?: "" }
        return summary to fullContent
    }

    // ────────────────────────────────────────────────────────────────────────
    // /son-haberler — فقط منبع سایت italyada.com.tr
    // ────────────────────────────────────────────────────────────────────────
    internal fun tryFetchSonHaberler(url: String): List<NewsEntity> {
        // This call blocks; fetchLatestFromItalyadaComTr runs it on the IO dispatcher. A
        // non-success status, a missing body or any exception yields an empty list instead of an
        // error.
        return try {
            val request = Request.Builder()
                .url(requestUrl(url))
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36"
                )
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                val html = response.body?.string() ?: return emptyList()
                parseSonHaberlerHtml(html)
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    /** `<li><time>` ... `t-kicker` ... `h2.t-title` > `a[href]` */
    internal fun parseSonHaberlerHtml(html: String): List<NewsEntity> {
        val results = mutableListOf<NewsEntity>()
        val seenUrls = linkedSetOf<String>()
        // A match needs this exact sequence: li, time with datetime, a div holding a t-kicker
        // paragraph link, then an h2 t-title link. Groups 1, 3, 4 and 5 hold the ISO date,
        // category, href and title. An extra attribute on time, h2 or the title anchor stops the
        // match.
        val timelineRegex = Regex(
            """<li>\s*<time\s+datetime=["']([^"']+)["']>([^<]+)</time>\s*<div>\s*<p\s+class=["']t-kicker["']><a[^>]*>([^<]+)</a></p>\s*<h2\s+class=["']t-title["']><a\s+href=["']([^"']+)["']>([^<]+)</a></h2>""",
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )

        // شمارنده فقط برای خبرهای اضافه‌شده افزایش می‌یابد
        var index = 0
        timelineRegex.findAll(html).forEach { match ->
            val isoDate = match.groupValues[1].trim()
            val categoryRaw = stripHtml(match.groupValues[3])
            val rawUrl = match.groupValues[4].trim()
            val title = stripHtml(match.groupValues[5])
            // Skipped matches do not advance index.
            if (title.isBlank()) return@forEach

            val absoluteUrl = resolveValidArticleUrl(rawUrl, title)
            // Links that resolve to the same address, such as relative and absolute forms of one
            // article, keep only the first.
            if (!seenUrls.add(absoluteUrl)) return@forEach

            // The listing's own category label is tried first, then keywords from the title.
            val category = mapSiteCategory(categoryRaw, title)
            val publishDate = formatIsoDate(isoDate)

            // index counts only added entries. The first two are pinned and the first is
            // important. Each later entry is stamped one minute earlier, so sorting by
            // createdAtEpoch descending restores page order. Summary and content are templates
            // built from the title until RSS text or fetchArticleFullContent supplies more.
            results.add(
                NewsEntity(
                    title = title,
                    category = category,
                    summary = "$title — italyada.com.tr güncel rehber ve resmi duyuru detayları.",
                    content = "$title başlıklı haberin detaylarını incelemek için aşağıdaki 'Haberi italyada.com.tr Sitesinde Gör' butonuna dokunarak doğrudan ilgili haber sayfasına gidebilirsiniz.",
                    sourceUrl = absoluteUrl,
                    publishDate = publishDate,
                    isPinned = index < 2,
                    isImportant = index == 0,
                    createdAtEpoch = System.currentTimeMillis() - index * 60_000L
                )
            )
            index++
        }

        // When the timeline markup matches nothing, the same HTML is scanned for any /haber/
        // links, so the listing can still yield entries.
        if (results.isEmpty()) {
            return parseHtmlArticleLinks(html, OFFICIAL_SITE_BASE_URL)
        }
        return results
    }

    // ────────────────────────────────────────────────────────────────────────
    // RSS رسمی — URL واقعی سایت
    // ────────────────────────────────────────────────────────────────────────
    internal fun tryFetchRssFeed(feedUrl: String): List<NewsEntity> {
        // Same status, body and exception handling as tryFetchSonHaberler, but with its own
        // User-Agent header.
        return try {
            val request = Request.Builder()
                .url(requestUrl(feedUrl))
                .header("User-Agent", "UNIVERSITALYA-Android-App/1.0")
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                val xml = response.body?.string() ?: return emptyList()
                parseRssXml(xml)
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    internal fun parseRssXml(xml: String): List<NewsEntity> {
        val results = mutableListOf<NewsEntity>()
        // Only a bare item tag with no attributes opens an item. Each item body is then searched
        // with the smaller patterns below, using only the first match of each.
        val itemRegex = Regex("""<item>(.*?)</item>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        // These patterns each have a CDATA alternative and a plain one. Group 1 is filled for
        // CDATA and group 2 otherwise, which is why the lookups below take group 1 when it is
        // non-empty.
        val titleRegex = Regex("""<title><!\[CDATA\[(.*?)]]></title>|<title>(.*?)</title>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val linkRegex = Regex("""<link>(.*?)</link>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val descRegex = Regex("""<description><!\[CDATA\[(.*?)]]></description>|<description>(.*?)</description>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val catRegex = Regex("""<category><!\[CDATA\[(.*?)]]></category>|<category>(.*?)</category>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val dateRegex = Regex("""<pubDate>(.*?)</pubDate>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))

        // شمارنده فقط برای آیتم‌های اضافه‌شده افزایش می‌یابد
        var index = 0
        itemRegex.findAll(xml).forEach { match ->
            val item = match.groupValues[1]
            val title = stripHtml(titleRegex.find(item)?.let {
                if (it.groupValues[1].isNotEmpty()) it.groupValues[1] else it.groupValues[2]
            } ?: "")
            // Items without a title are skipped and do not advance index.
            if (title.isBlank()) return@forEach

            val rawLink = linkRegex.find(item)?.groupValues?.get(1)?.trim() ?: ""
            // A missing link gives an empty string, which resolves to a title keyword match or the
            // listing page. Several such items can therefore share one address and overwrite each
            // other in the merge map.
            val link = resolveValidArticleUrl(rawLink, title)

            val descHtml = descRegex.find(item)?.let {
                if (it.groupValues[1].isNotEmpty()) it.groupValues[1] else it.groupValues[2]
            } ?: ""
            // Falls back to the title, so the summary is never blank.
            val summary = stripHtml(descHtml).ifBlank { title }

            val categoryRaw = catRegex.find(item)?.let {
                if (it.groupValues[1].isNotEmpty()) it.groupValues[1] else it.groupValues[2]
            } ?: ""

            // Raw pubDate text, later converted by formatRssDate.
            val pubDate = dateRegex.find(item)?.groupValues?.get(1)?.trim() ?: ""

            val content = "$summary\n\nHaberin tüm ayrıntıları ve başvuru adımları için italyada.com.tr üzerindeki tam metin bağlantısını açabilirsiniz."

            // Only the first added item is pinned and important. Timestamps step back one minute
            // per item, as in the listing parser.
            results.add(
                NewsEntity(
                    title = title,
                    category = mapSiteCategory(stripHtml(categoryRaw), title),
                    summary = summary,
                    content = content,
                    sourceUrl = link,
                    publishDate = formatRssDate(pubDate),
                    isPinned = index == 0,
                    isImportant = index == 0,
                    createdAtEpoch = System.currentTimeMillis() - index * 60_000L
                )
            )
            index++
        }
        return results
    }

    // ────────────────────────────────────────────────────────────────────────
    // صفحه اصلی — لینک‌های مستقیم /haber/ از خود سایت
    // ────────────────────────────────────────────────────────────────────────
    internal fun tryFetchHtmlArticles(siteUrl: String): List<NewsEntity> {
        return try {
            val request = Request.Builder()
                .url(requestUrl(siteUrl))
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 Chrome/120.0.0.0 Mobile Safari/537.36"
                )
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                val html = response.body?.string() ?: return emptyList()
                parseHtmlArticleLinks(html, siteUrl)
            }
        } catch (_: Exception) {
            emptyList()
        }
    }

    internal fun parseHtmlArticleLinks(html: String, baseUrl: String): List<NewsEntity> {
        val results = mutableListOf<NewsEntity>()
        val seenUrls = linkedSetOf<String>()
        val options = setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        val linkRegex = Regex(
            """<a\s+[^>]*href=["']((?:https?://(?:www\.)?italyada\.com\.tr)?/haber/[^"']+)["'][^>]*>(.*?)</a>""",
            options
        )
        // Anchors carry no date, so every entry gets today's date in Turkish long form.
        val today = SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(Date())

        var count = 0
        linkRegex.findAll(html).forEach { match ->
            val href = match.groupValues[1].trim()
            val title = stripHtml(match.groupValues[2]).trim()
            // Link texts under 22 or over 200 characters are skipped and do not count toward the
            // limit.
            if (title.length < 22 || title.length > 200) return@forEach

            val absoluteUrl = resolveValidArticleUrl(href, title)
            // Dedup is on the resolved address, so repeated links to one article, for instance an
            // image and a headline, add a single entry.
            if (!seenUrls.add(absoluteUrl)) return@forEach

            // Only the title is available, so it is passed as both arguments.
            val category = inferCategory(title, title)
            results.add(
                NewsEntity(
                    title = title,
                    category = category,
                    summary = "$title — italyada.com.tr resmi haber ve rehber içeriği.",
                    content = "$title başlıklı duyuru ve rehber yazısının tamamını doğrudan bağlantı üzerinden italyada.com.tr resmi web sitesinde inceleyebilirsiniz.",
                    sourceUrl = absoluteUrl,
                    publishDate = today,
                    isPinned = count == 0,
                    isImportant = count == 0,
                    createdAtEpoch = System.currentTimeMillis() - count * 60_000L
                )
            )
            // Stops after the 20th added entry; skipped links do not count.
            count++
            if (count >= 20) return results
        }
        return results
    }

    /**
     * Maps a listing or RSS category label to one of five app categories by substring. An unknown
     * or empty label falls back to keyword inference on the title plus the raw label.
     */
    private fun mapSiteCategory(rawCategory: String, title: String): String {
        val cat = rawCategory.lowercase(Locale("tr"))
        return when {
            cat.contains("vize") || cat.contains("oturum") -> "Vize & Konsolosluk"
            cat.contains("sınav") || cat.contains("sinav") || cat.contains("hazırlık") -> "Sınavlar (IMAT/TOLC)"
            cat.contains("burs") || cat.contains("ücret") -> "Burslar (DSU)"
            cat.contains("yaşam") || cat.contains("yasam") || cat.contains("şehir") -> "Yaşam & Konaklama"
            cat.contains("üniversite") -> "Üniversite & Başvuru"
            else -> inferCategory(title, rawCategory)
        }
    }

    /**
     * Groups are checked in a fixed order and the first hit wins; anything unmatched becomes
     * Üniversite & Başvuru. Example: a text containing both vize and burs is filed under Vize &
     * Konsolosluk.
     */
    fun inferCategory(title: String, summary: String): String {
        // Same I-to-i step as matchUrlByTitle, so IMAT lowercases to imat rather than ımat.
        val combined = "$title $summary".replace('I', 'i').lowercase(Locale("tr"))
        return when {
            combined.contains("vize") || combined.contains("idata") || combined.contains("konsolosluk") ||
            combined.contains("permesso") || combined.contains("codice fiscale") -> "Vize & Konsolosluk"
            combined.contains("imat") || combined.contains("tolc") || combined.contains("humat") || combined.contains("sınav") || combined.contains("sinav") || combined.contains("arched") -> "Sınavlar (IMAT/TOLC)"
            combined.contains("burs") || combined.contains("dsu") || combined.contains("isee") || combined.contains("edisu") || combined.contains("er.go") || combined.contains("laziodisco") -> "Burslar (DSU)"
            combined.contains("yurt") || combined.contains("konaklama") || combined.contains("kira") || combined.contains("yaşam") || combined.contains("yasam") || combined.contains("mensa") || combined.contains("banka hesabı") || combined.contains("çalışmak") -> "Yaşam & Konaklama"
            else -> "Üniversite & Başvuru"
        }
    }

    /**
     * Tags become spaces rather than nothing, so words split only by markup stay apart. A fixed
     * set of entities is decoded, with the numeric ampersand handled before &amp;. Whitespace runs
     * then collapse to one space and the ends are trimmed.
     */
    internal fun stripHtml(input: String): String =
        input.replace(Regex("<[^>]*>"), " ")
            .replace("&nbsp;", " ")
            .replace("&apos;", "'")
            .replace("&#039;", "'")
            .replace("&#8217;", "'")
            .replace("&#8216;", "'")
            .replace("&#8220;", "\"")
            .replace("&#8221;", "\"")
            .replace("&#8211;", "–")
            .replace("&#038;", "&")
            .replace("&amp;", "&")
            .replace("&quot;", "\"")
            .replace(Regex("\\s+"), " ")
            .trim()

    /**
     * Reads only the first ten characters as yyyy-MM-dd. Shorter input gives today's date, and a
     * prefix that fails to parse is returned raw.
     */
    private fun formatIsoDate(iso: String): String {
        if (iso.length < 10) return SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(Date())
        return try {
            val parser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Any time and zone after the date part are ignored, so the day shown is the one
            // written in the string.
            val date = parser.parse(iso.substring(0, 10))
            if (date != null) {
                SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(date)
            } else iso.substring(0, 10)
        } catch (_: Exception) {
            iso.substring(0, 10)
        }
    }

    /**
     * Parses the RFC 822 form with English day and month names, as used by RSS pubDate. Blank
     * input and any parse error both give today's date, in the same Turkish long form as
     * formatIsoDate.
     */
    private fun formatRssDate(rssDate: String): String {
        if (rssDate.isBlank()) return SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(Date())
        return try {
            val parser = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            val date = parser.parse(rssDate)
            if (date != null) {
                SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(date)
            } else rssDate.take(16)
        } catch (_: Exception) {
            SimpleDateFormat("dd MMMM yyyy", Locale("tr")).format(Date())
        }
    }
}
