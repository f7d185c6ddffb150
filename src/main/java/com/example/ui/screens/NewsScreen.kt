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

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianTerracotta

/**
 * Decorative search icon with a null content description, so accessibility services skip it; the
 * tint is a fixed ARGB value rather than a theme color.
 */
internal val lambda_1195680462: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = null,
        tint = Color(color = 4284773515)
    )
}

/**
 * Unlike the decorative icons, this one has a content description ("admin panel"), so it is
 * announced when it is the only content of a clickable control.
 */
internal val lambda_492425203: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.AdminPanelSettings,
        contentDescription = "Yönetim Paneli",
        modifier = Modifier.size(size = 20.dp),
        tint = Color(color = 4290007817)
    )
}

/**
 * White bold 9sp "live" label with no background of its own, so its contrast depends on the
 * container the caller wraps it in.
 */
internal val lambda_1119356617: @Composable () -> Unit = {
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
internal val lambda_748291443: @Composable () -> Unit = {
    Text(
        text = "Haber ve duyuru başlıklarında ara...",
        fontSize = 13.sp
    )
}

/**
 * Needs a RowScope receiver because it emits icon, gap and label as siblings laid out by the
 * caller's Row, for example button content.
 */
internal val lambda_1997099875: @Composable RowScope.() -> Unit = {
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
internal val lambda_342306113: @Composable () -> Unit = {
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
internal val lambda_774875769: @Composable RowScope.() -> Unit = {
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
internal val lambda_1179060361: @Composable RowScope.() -> Unit = {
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
internal val lambda_714001835: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = "Paylaş",
        modifier = Modifier.size(size = 18.dp),
        tint = ItalianNavy
    )
}

// Shown in the list when the search finds no matching item
internal val lambda_1303456816: @Composable LazyItemScope.() -> Unit = {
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
                    tint = Color(color = 4287931320)
                )
                // The only spacer in the card; the two texts below sit directly under each other.
                Spacer(modifier = Modifier.height(height = 8.dp))
                // copy keeps the theme's titleSmall size and font and overrides only the color and
                // weight.
                Text(
                    text = "Aramanıza uygun duyuru bulunamadı",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(color = 4280166715),
                        fontWeight = FontWeight.Bold
                    )
                )
                // Hint text that tells the user to reset filters; it uses bodySmall with only the
                // color overridden.
                Text(
                    text = "Filtreleri sıfırlayarak tüm güncel haberleri görüntüleyebilirsiniz.",
                    style = MaterialTheme.typography.bodySmall.copy(color = Color(color = 4284773515))
                )
            }
        }
    )
}

/**
 * AutoMirrored back arrow that flips in right-to-left layouts; "Geri" (back) is announced by
 * screen readers.
 */
internal val lambda_2109803727: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Geri",
        tint = ItalianNavy
    )
}

/**
 * Draws the same content as the value above, kept as a separate value.
 */
internal val lambda_14082911: @Composable () -> Unit = {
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
internal val lambda_1307506760: @Composable () -> Unit = {
    Text(
        text = "ÖNEMLİ",
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color(color = 4292617766),
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun NewsScreen(
    newsList: List<com.example.data.local.NewsEntity>,
    onOpenAdmin: () -> Unit,
    onReturnHome: () -> Unit,
    isSyncingNews: Boolean,
    onSyncNews: () -> Unit
) {}
