/*
 * Holds fixed pieces of news-screen content as top-level composable lambdas: icons, small badges,
 * button contents, a search hint and an empty-search card. Callers pass these values into
 * composable slots, so each piece is defined once and shared rather than rebuilt at every call
 * site. They keep no state and take no parameters. They read only constants, the ItalianNavy and
 * ItalianTerracotta theme colors and, in the empty-search card, MaterialTheme typography. The
 * receiver type fixes where each can run: RowScope values need a Row scope, and the LazyItemScope
 * value must be emitted as a lazy list item.
 */
package com.example.ui.screens

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.example.data.local.NewsEntity
import com.example.data.remote.ItalyadaNewsSyncService
import com.example.ui.components.appTextFieldColors
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.ItalianTerracottaDark
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.components.openUrl
import com.example.ui.components.startSafely
import com.example.ui.components.AppFilterChip

/**
 * Decorative search icon with a null content description, so accessibility services skip it; the
 * tint is a fixed ARGB value rather than a theme color.
 */
internal val newsSearchIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        tint = Color(0xFF64748B)
    )
}

/**
 * Unlike the decorative icons, this one has a content description ("admin panel"), so it is
 * announced when it is the only content of a clickable control.
 */
internal val adminPanelIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.AdminPanelSettings,
        contentDescription = "Yönetim Paneli",
        modifier = Modifier.size(size = 20.dp),
        tint = ItalianTerracottaDark
    )
}

/**
 * White bold 9sp "live" label with no background of its own, so its contrast depends on the
 * container the caller wraps it in.
 */
internal val liveBadgeContent: @Composable () -> Unit = {
    Text(
        text = "CANLI",
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp),
        color = Color.White,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * No color is given, so the text takes its color from the surrounding style or LocalContentColor.
 */
internal val newsSearchPlaceholderText: @Composable () -> Unit = {
    Text(
        text = "Haber ve duyuru başlıklarında ara...",
        fontSize = 13.sp
    )
}

/**
 * Needs a RowScope receiver because it emits icon, gap and label as siblings laid out by the
 * caller's Row, for example button content.
 */
internal val allNewsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.OpenInNew,
        contentDescription = null,
        modifier = Modifier.size(size = 14.dp)
    )
    Spacer(modifier = Modifier.width(width = 4.dp))
    Text(text = "Tüm Haberler", fontSize = 11.sp)
}

/**
 * The Row groups the pin and the "pinned" word into one padded badge, and both use
 * ItalianTerracotta so they read as a single unit.
 */
internal val pinnedBadgeContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At 12dp the pin stays close to the height of the 9sp label beside it.
        Icon(
            imageVector = Icons.Default.PushPin,
            contentDescription = null,
            modifier = Modifier.size(size = 12.dp),
            tint = ItalianTerracotta
        )
        // A 3dp gap keeps the icon and word tight inside the badge.
        Spacer(modifier = Modifier.width(width = 3.dp))
        // ExtraBold makes this badge heavier than the Bold "live" and "important" labels.
        Text(
            text = "SABİTLENDİ",
            color = ItalianTerracotta,
            fontSize = 9.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Same icon, 8dp gap and label pattern as the in-app web view button below, but bold at 12.5sp, so
 * the external-site option is weighted more heavily.
 */
internal val openOnSiteButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.OpenInNew,
        contentDescription = null,
        modifier = Modifier.size(size = 16.dp)
    )
    Spacer(modifier = Modifier.width(width = 8.dp))
    Text(
        text = "Haberi haberler.example Sitesinde Gör",
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Uses the Language icon and a SemiBold 12sp label to set it apart from the external-site button
 * above.
 */
internal val openInWebViewButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Language,
        contentDescription = null,
        modifier = Modifier.size(size = 16.dp)
    )
    Spacer(modifier = Modifier.width(width = 8.dp))
    Text(
        text = "Sayfayı Uygulama İçinde Aç (Web Görünümü)",
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Share icon with a content description ("share"), so it stays accessible as the only content of
 * an icon button.
 */
internal val shareIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = "Paylaş",
        modifier = Modifier.size(size = 18.dp),
        tint = ItalianNavy
    )
}

// Shown in the list when the search finds no matching item
internal val noSearchResultsItem: @Composable LazyItemScope.() -> Unit = {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(12.dp),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Large 40dp icon that heads the empty-result message; its tint is a fixed ARGB
                // value.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = Modifier.size(size = 40.dp),
                    tint = Color(0xFF94A3B8)
                )
                // The only spacer in the card; the two texts below sit directly under each other.
                Spacer(modifier = Modifier.height(height = 8.dp))
                // copy keeps the theme's titleSmall size and font and overrides only the color and
                // weight.
                Text(
                    text = "Aramanıza uygun duyuru bulunamadı",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFF1E293B),
                        fontWeight = FontWeight.Bold
                    )
                )
                // Hint text that tells the user to reset filters; it uses bodySmall with only the
                // color overridden.
                Text(
                    text = "Filtreleri sıfırlayarak tüm güncel haberleri görüntüleyebilirsiniz.",
                    style = MaterialTheme.typography.bodySmall.copy(color = Color(0xFF64748B))
                )
            }
        }
    )
}

/**
 * AutoMirrored back arrow that flips in right-to-left layouts; "Geri" (back) is announced by
 * screen readers.
 */
internal val newsBackIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Geri",
        tint = ItalianNavy
    )
}

/**
 * Draws the same content as the value above, kept as a separate value.
 */
internal val articleBackIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Geri",
        tint = ItalianNavy
    )
}

/**
 * Uses the same 6dp/2dp padding as the "pinned" badge, so the two badges line up in size when
 * shown together.
 */
internal val importantBadgeContent: @Composable () -> Unit = {
    Text(
        text = "ÖNEMLİ",
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color(0xFFDC2626),
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold
    )
}


private const val ALL_NEWS = "Tümü"

/**
 * The news tab: announcements from [newsList] in their given order (pinned first), narrowed by a
 * search over title and summary and by a category chip; a card opens the article view, which
 * loads the full text from the site. The top bar returns home, opens the admin panel and starts
 * a sync ([onSyncNews]) that shows progress while [isSyncingNews].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NewsScreen(
    newsList: List<NewsEntity>,
    onOpenAdmin: () -> Unit,
    onReturnHome: () -> Unit,
    isSyncingNews: Boolean,
    onSyncNews: () -> Unit
) {
    val context = LocalContext.current
    var query by remember { mutableStateOf("") }
    var category by remember { mutableStateOf(ALL_NEWS) }
    var openArticle by remember { mutableStateOf<NewsEntity?>(null) }

    openArticle?.let { article ->
        BackHandler { openArticle = null }
        NewsArticleView(article = article, onBack = { openArticle = null })
        return
    }

    val categories = listOf(ALL_NEWS) + newsList.map { it.category }.distinct()
    val needle = query.trim()
    val visible = newsList.filter { news ->
        (category == ALL_NEWS || news.category == category) &&
            (needle.isEmpty() || news.title.contains(needle, ignoreCase = true) ||
                news.summary.contains(needle, ignoreCase = true))
    }

    Column(modifier = Modifier.fillMaxSize().background(SoftCreamBackground)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onReturnHome, modifier = Modifier.testTag("news_back"), content = newsBackIconContent)
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Güncel Duyurular", color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(6.dp))
                    Surface(shape = RoundedCornerShape(4.dp), color = Color(0xFFDC2626), content = liveBadgeContent)
                }
                Text("Vize, sınav, burs ve yaşam haberleri", color = TextSecondary, fontSize = 12.sp)
            }
            IconButton(onClick = onOpenAdmin, modifier = Modifier.testTag("news_admin"), content = adminPanelIconContent)
            IconButton(
                onClick = onSyncNews,
                enabled = !isSyncingNews,
                modifier = Modifier.testTag("news_sync")
            ) {
                if (isSyncingNews) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp).testTag("news_sync_progress"),
                        color = ItalianNavy,
                        strokeWidth = 2.dp
                    )
                } else {
                    Icon(Icons.Default.Sync, contentDescription = "Haberleri Güncelle", tint = ItalianNavy)
                }
            }
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("news_list"),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "${visible.size} / ${newsList.size} duyuru",
                        color = TextSecondary,
                        fontSize = 12.sp
                    )
                    TextButton(
                        onClick = { openUrl(context, ItalyadaNewsSyncService.OFFICIAL_SITE_BASE_URL + "/son-haberler") },
                        modifier = Modifier.testTag("news_all"),
                        colors = ButtonDefaults.textButtonColors(contentColor = ItalianNavy),
                        content = allNewsButtonContent
                    )
                }
            }

            item {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth().testTag("news_search"),
                    placeholder = newsSearchPlaceholderText,
                    leadingIcon = newsSearchIconContent,
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp),
                    colors = appTextFieldColors()
                )
            }

            item {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    categories.forEach { name ->
                        AppFilterChip(name, category == name, ItalianNavy, "news_category_$name") { category = name }
                    }
                }
            }

            if (visible.isEmpty()) {
                item(content = noSearchResultsItem)
            }

            items(visible, key = { it.id }) { news ->
                NewsCard(news = news, onOpen = { openArticle = news })
            }
        }
    }
}

@Composable
private fun NewsCard(news: NewsEntity, onOpen: () -> Unit) {
    Card(
        onClick = onOpen,
        modifier = Modifier.fillMaxWidth().testTag("news_card_${news.id}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, if (news.isPinned) ItalianTerracotta.copy(alpha = 0.5f) else SurfaceCardBorder)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    news.category,
                    color = ItalianNavy,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(ItalianNavy.copy(alpha = 0.08f))
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(news.publishDate, color = TextSecondary, fontSize = 11.sp, modifier = Modifier.weight(1f))
            }
            if (news.isPinned || news.isImportant) {
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    if (news.isPinned) {
                        Surface(
                            modifier = Modifier.testTag("news_badge_pinned_${news.id}"),
                            shape = RoundedCornerShape(6.dp),
                            color = ItalianTerracotta.copy(alpha = 0.12f),
                            content = pinnedBadgeContent
                        )
                    }
                    if (news.isImportant) {
                        Surface(
                            modifier = Modifier.testTag("news_badge_important_${news.id}"),
                            shape = RoundedCornerShape(6.dp),
                            color = Color(0xFFFEE2E2),
                            content = importantBadgeContent
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(news.title, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
            Spacer(Modifier.height(4.dp))
            Text(
                news.summary,
                color = TextSecondary,
                fontSize = 12.5.sp,
                lineHeight = 17.sp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(8.dp))
            Text("Devamını Oku →", color = ItalianTerracotta, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
private fun NewsArticleView(article: NewsEntity, onBack: () -> Unit) {
    val context = LocalContext.current
    var fullText by remember(article) { mutableStateOf<String?>(null) }
    var loading by remember(article) { mutableStateOf(true) }
    var showWebView by remember(article) { mutableStateOf(false) }

    LaunchedEffect(article) {
        fullText = ItalyadaNewsSyncService.fetchArticleFullContent(article.sourceUrl)?.second
        loading = false
    }

    Column(modifier = Modifier.fillMaxSize().background(SoftCreamBackground).testTag("article_view")) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack, modifier = Modifier.testTag("article_back"), content = articleBackIconContent)
            Text(
                "Haber Detayı",
                color = TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            IconButton(
                onClick = { shareArticle(context, article) },
                modifier = Modifier.testTag("article_share"),
                content = shareIconContent
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    article.category,
                    color = ItalianNavy,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(ItalianNavy.copy(alpha = 0.08f))
                        .padding(horizontal = 8.dp, vertical = 3.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(article.publishDate, color = TextSecondary, fontSize = 12.sp)
            }
            Spacer(Modifier.height(10.dp))
            Text(article.title, color = TextPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp)
            Spacer(Modifier.height(10.dp))
            Text(
                article.summary,
                color = ItalianNavy,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp
            )
            Spacer(Modifier.height(14.dp))
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, SurfaceCardBorder)
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    if (loading) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(modifier = Modifier.size(14.dp), color = ItalianNavy, strokeWidth = 2.dp)
                            Spacer(Modifier.width(8.dp))
                            Text("Haberin tam metni siteden yükleniyor...", color = TextSecondary, fontSize = 11.sp)
                        }
                        Spacer(Modifier.height(10.dp))
                    }
                    Text(
                        fullText ?: article.content,
                        modifier = Modifier.testTag("article_content"),
                        color = TextPrimary,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = { openUrl(context, article.sourceUrl) },
                modifier = Modifier.fillMaxWidth().testTag("article_open_site"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White),
                content = openOnSiteButtonContent
            )
            Spacer(Modifier.height(8.dp))
            OutlinedButton(
                onClick = { showWebView = true },
                modifier = Modifier.fillMaxWidth().testTag("article_webview_button"),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, ItalianNavy),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = ItalianNavy),
                content = openInWebViewButtonContent
            )
            if (showWebView) {
                Spacer(Modifier.height(12.dp))
                AndroidView(
                    factory = { ctx ->
                        WebView(ctx).apply {
                            webViewClient = WebViewClient()
                            loadUrl(article.sourceUrl)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(520.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .testTag("article_webview")
                )
            }
        }
    }
}

private fun shareArticle(context: Context, article: NewsEntity) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, article.title)
        putExtra(Intent.EXTRA_TEXT, "${article.title}\n\n${article.sourceUrl}")
    }
    startSafely(context, Intent.createChooser(send, "Haberi Paylaş"))
}
