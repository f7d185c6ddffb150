/*
 * Builds the scrolling home screen from lists supplied by the caller. The fixed quickTiles table
 * is split into rows of three tiles, favourites appear as compact rows or as an empty-state note,
 * and every entry in universities becomes a featured card with a heart toggle. HomeScreen keeps no
 * state: every tap leaves through a callback. The favourite toggle sends the university id
 * together with its current isFavorite value, leaving the caller to decide the new value. The
 * heart icons and the favourites count only change once the caller passes updated lists.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.UniversityEntity
import com.example.ui.components.QuickItalianDictionaryCard
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.AppTab

/**
 * tag becomes the suffix of the test tag "home_tile_<tag>". color is used at full strength as the
 * icon tint and at 12% alpha as the tint of the circle behind the icon.
 */
private data class QuickTile(val tab: AppTab, val tag: String, val title: String, val icon: ImageVector, val color: Color)

/**
 * List order sets grid position, read left to right in rows of three. The nine entries give three
 * full rows. A tenth entry would start a fourth row holding one tile, which its weight(1f) would
 * stretch across the full width.
 */
private val quickTiles = listOf(
    QuickTile(AppTab.UNIVERSITIES, "universities", "Üniversiteler", Icons.Default.School, ItalianNavy),
    QuickTile(AppTab.VISA_EXAMS, "visa", "Vize & Sınavlar", Icons.Default.AssignmentTurnedIn, ItalianOlive),
    QuickTile(AppTab.HOUSING, "housing", "Konaklama", Icons.Default.Apartment, ItalianTerracotta),
    QuickTile(AppTab.APPOINTMENT, "appointment", "Randevu", Icons.Default.CalendarMonth, Color(0xFF7C3AED)),
    QuickTile(AppTab.EXAM_PREP, "exam_prep", "Sınav Hazırlık", Icons.AutoMirrored.Filled.MenuBook, Color(0xFF0891B2)),
    QuickTile(AppTab.EXAM_CALENDAR, "exam_calendar", "Sınav Takvimi", Icons.Default.Event, Color(0xFFDB2777)),
    QuickTile(AppTab.SCHOLARSHIPS, "scholarships", "Burslar", Icons.Default.WorkspacePremium, GoldAccent),
    QuickTile(AppTab.FAQ, "faq", "Sık Sorulanlar", Icons.AutoMirrored.Filled.HelpOutline, Color(0xFF475569)),
    QuickTile(AppTab.NEWS, "news", "Haberler", Icons.Default.Newspaper, Color(0xFFDC2626))
)

/**
 * The Home ("Keşfet") tab: welcome card with the free pre-evaluation, quick-access tiles, the
 * user's favourite universities, the Italian phrase card and the featured universities.
 */
@Composable
fun HomeScreen(
    universities: List<UniversityEntity>,
    favoriteUniversities: List<UniversityEntity>,
    onNavigate: (AppTab) -> Unit,
    onSelectUniversity: (UniversityEntity) -> Unit,
    onOpenPreEvaluation: () -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onViewAllFavorites: () -> Unit
) {
    /**
     * A plain scrolling Column composes every section at once, not lazily. Because verticalScroll
     * comes before padding, the padding scrolls with the content instead of staying fixed at the
     * edges.
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SoftCreamBackground)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .testTag("home_list"),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // Only the pre-evaluation callback is passed in; the card's texts are fixed.
        WelcomeCard(onOpenPreEvaluation)

        Column {
            SectionTitle("Hızlı Erişim", "Tüm hizmetlerimize tek dokunuşla ulaşın")
            Spacer(Modifier.height(10.dp))
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // chunked(3) turns the tile list into rows. For example, nine tiles become three
                // rows of three, and eight tiles would become rows of 3, 3 and 2.
                quickTiles.chunked(3).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Every tile in a row receives weight(1f), so the row's width, minus the
                        // 10dp gaps, is split equally among however many tiles it has.
                        row.forEach { tile ->
                            QuickTileCard(tile, Modifier.weight(1f)) { onNavigate(tile.tab) }
                        }
                    }
                }
            }
        }

        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Wrapping the title in a weighted Box takes up the spare width, which pushes the
                // "view all" button to the end of the row.
                Box(Modifier.weight(1f)) {
                    // The count comes from favoriteUniversities.size only, independent of the
                    // featured list and of the isFavorite flags on it.
                    SectionTitle("Favori Üniversitelerim", "${favoriteUniversities.size} üniversite kaydedildi")
                }
                TextButton(onClick = onViewAllFavorites, modifier = Modifier.testTag("home_view_all_favorites")) {
                    Text("Tümünü Gör", color = ItalianNavy, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Icon(Icons.Default.ChevronRight, contentDescription = null, modifier = Modifier.size(18.dp), tint = ItalianNavy)
                }
            }
            Spacer(Modifier.height(8.dp))
            // With no favourites, a bordered note replaces the rows. It carries its own test tag
            // so the empty case can be checked apart from the list.
            if (favoriteUniversities.isEmpty()) {
                Text(
                    "Henüz favori üniversiteniz yok. Aşağıdaki üniversitelerde kalp simgesine dokunarak listenize ekleyebilirsiniz.",
                    color = TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .border(1.dp, SurfaceCardBorder, RoundedCornerShape(12.dp))
                        .padding(14.dp)
                        .testTag("home_favorites_empty")
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Favourite rows can only open a university; removing a favourite is done from
                    // the heart on a featured card.
                    favoriteUniversities.forEach { uni -> FavoriteRow(uni) { onSelectUniversity(uni) } }
                }
            }
        }

        // The phrase card takes no arguments from this screen.
        QuickItalianDictionaryCard()

        Column {
            SectionTitle("Öne Çıkan Üniversiteler", "Türk öğrencilerin en çok tercih ettiği İtalyan üniversiteleri")
            Spacer(Modifier.height(10.dp))
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // One card for every university passed in; this screen applies no filtering or
                // limit. The toggle callback reads uni.isFavorite from the entity captured at
                // composition and passes that current value, so the caller flips it.
                universities.forEach { uni ->
                    FeaturedUniversityCard(
                        university = uni,
                        onClick = { onSelectUniversity(uni) },
                        onToggleFavorite = { onToggleFavorite(uni.id, uni.isFavorite) }
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
private fun SectionTitle(title: String, subtitle: String) {
    Column {
        Text(title, color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(subtitle, color = TextSecondary, fontSize = 12.sp)
    }
}

@Composable
private fun WelcomeCard(onOpenPreEvaluation: () -> Unit) {
    // The card's container is transparent so the gradient painted on the inner Column shows
    // through, while the card's rounded shape clips the gradient's corners.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(ItalianNavyDark, ItalianNavy)))
                .padding(18.dp)
        ) {
            Text("Benvenuto! 🇮🇹", color = GoldAccent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text(
                "İtalya'da Eğitim Yolculuğunuz Burada Başlıyor",
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Üniversite seçiminden vizeye, konaklamadan DSU bursuna kadar her adımda yanınızdayız. Profilinizi birkaç dakikada değerlendirelim.",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
            Spacer(Modifier.height(14.dp))
            Button(
                onClick = onOpenPreEvaluation,
                modifier = Modifier.fillMaxWidth().height(48.dp).testTag("home_pre_evaluation"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta, contentColor = Color.White)
            ) {
                Icon(Icons.Default.Assessment, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
                Text("Ücretsiz Ön Değerlendirme Al", fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
private fun QuickTileCard(tile: QuickTile, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier carries the row weight, and the fixed 92dp height is added to it so
    // every tile is the same size whatever its title.
    Card(
        onClick = onClick,
        modifier = modifier.height(92.dp).testTag("home_tile_${tile.tag}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = androidx.compose.foundation.BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier.size(38.dp).clip(CircleShape).background(tile.color.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(tile.icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tile.color)
            }
            Spacer(Modifier.height(6.dp))
            // Titles are held to one line with an ellipsis so a long label cannot push the tile
            // beyond its fixed height.
            Text(tile.title, color = TextPrimary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun FavoriteRow(university: UniversityEntity, onClick: () -> Unit) {
    // clip comes before background and clickable, so the fill and the click ripple follow the 12dp
    // rounded corners. The border is drawn separately with the same shape. Padding comes after
    // clickable, so the whole row including its margins responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .border(1.dp, SurfaceCardBorder, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp)
            .testTag("home_favorite_${university.id}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This heart is decorative and always filled; the row has no favourite toggle.
        Icon(Icons.Default.Favorite, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFFE11D48))
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(university.name, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(university.city, color = TextSecondary, fontSize = 12.sp)
        }
        Icon(Icons.Default.ChevronRight, contentDescription = null, tint = TextSecondary)
    }
}

/**
 * Tapping the card body opens the university, while the heart IconButton handles its own clicks,
 * so toggling a favourite does not also trigger onClick.
 */
@Composable
private fun FeaturedUniversityCard(university: UniversityEntity, onClick: () -> Unit, onToggleFavorite: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().testTag("home_university_${university.id}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = androidx.compose.foundation.BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        // The end padding is smaller than the others because the trailing IconButton already adds
        // space around its icon.
        Row(modifier = Modifier.padding(start = 14.dp, top = 12.dp, bottom = 12.dp, end = 4.dp)) {
            Box(
                modifier = Modifier.size(42.dp).clip(RoundedCornerShape(12.dp)).background(ItalianNavy.copy(alpha = 0.10f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Default.School, contentDescription = null, modifier = Modifier.size(22.dp), tint = ItalianNavy)
            }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(university.name, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(2.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.LocationOn, contentDescription = null, modifier = Modifier.size(13.dp), tint = ItalianTerracotta)
                    Spacer(Modifier.width(2.dp))
                    Text(university.city, color = TextSecondary, fontSize = 12.sp)
                    Text("  •  ", color = TextSecondary, fontSize = 12.sp)
                    Text(university.type, color = ItalianOlive, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
                Spacer(Modifier.height(6.dp))
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(GoldAccent.copy(alpha = 0.12f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Star, contentDescription = null, modifier = Modifier.size(12.dp), tint = GoldAccent)
                    Spacer(Modifier.width(4.dp))
                    // worldRank is shown as the given string, wrapped to at most two lines and
                    // ellipsized beyond that.
                    Text(university.worldRank, color = Color(0xFF92400E), fontSize = 11.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            IconButton(onClick = onToggleFavorite, modifier = Modifier.testTag("home_fav_toggle_${university.id}")) {
                // The icon, its content description and its tint all switch on the same isFavorite
                // flag, so screen readers announce the action that a tap will perform.
                Icon(
                    imageVector = if (university.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                    contentDescription = if (university.isFavorite) "Favorilerden çıkar" else "Favorilere ekle",
                    tint = if (university.isFavorite) Color(0xFFE11D48) else TextSecondary
                )
            }
        }
    }
}
