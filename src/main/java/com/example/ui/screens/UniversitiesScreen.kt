package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Euro
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.*
import com.example.ui.components.appTextFieldColors
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.FilterState
import com.example.ui.components.AppFilterChip

private const val ALL = "Tümü"

// Each value is one ConsultancyViewModel.filteredUniversities matches: cities exactly, the others
// as a substring of the stored type, popularPrograms or language text.
private val cityOptions = listOf(ALL) + InitialData.universities.map { it.city }.distinct()
private val typeOptions = listOf(ALL, "Devlet", "Özel")
private val fieldOptions = listOf(ALL, "Mühendislik", "Tıp", "Mimarlık", "Ekonomi", "Tasarım", "Hukuk", "İşletme", "Yapay Zeka")
private val languageOptions = listOf(ALL, "İngilizce", "İtalyanca")
private val sortOptions = listOf("Varsayılan", "İsim (A-Z)", "Şehir")

/**
 * The university list: search, filter chips, a favourites-only toggle, the result count and a card
 * per university in [universities] (already filtered and sorted by the view model).
 */
@Composable
fun UniversitiesScreen(
    universities: List<UniversityEntity>,
    filterState: FilterState,
    onSearchQueryChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onTypeChange: (String) -> Unit,
    onFieldChange: (String) -> Unit,
    onSortChange: (String) -> Unit,
    onLanguageChange: (String) -> Unit,
    onToggleFavoritesOnly: () -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onViewDetails: (UniversityEntity) -> Unit,
    onBookAppointmentFor: (UniversityEntity) -> Unit,
    favoritesCount: Int
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(SoftCreamBackground)
            .testTag("universities_list"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item(key = "header") {
            Column {
                Text(
                    text = "İtalya'daki Üniversiteler",
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = ItalianNavyDark,
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "Şehir, üniversite türü, bölüm ve eğitim diline göre filtreleyin; favorilerinizi kaydedin ve tek dokunuşla danışmanlık randevusu alın.",
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    color = TextSecondary
                )
            }
        }

        item(key = "search") {
            OutlinedTextField(
                value = filterState.searchQuery,
                onValueChange = onSearchQueryChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("universities_search"),
                placeholder = { Text("Üniversite, şehir veya bölüm ara...", fontSize = 13.sp) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null, tint = ItalianNavy) },
                trailingIcon = {
                    if (filterState.searchQuery.isNotEmpty()) {
                        IconButton(
                            onClick = { onSearchQueryChange("") },
                            modifier = Modifier.testTag("universities_search_clear")
                        ) {
                            Icon(Icons.Default.Clear, contentDescription = "Aramayı temizle")
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = appTextFieldColors()
            )
        }

        item(key = "filters") {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, SurfaceCardBorder)
            ) {
                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    ChipRow("Şehir", "city", cityOptions, filterState.selectedCity, ItalianNavy, onCityChange)
                    ChipRow("Üniversite Türü", "type", typeOptions, filterState.selectedType, ItalianTerracotta, onTypeChange)
                    ChipRow("Bölüm / Alan", "field", fieldOptions, filterState.selectedField, ItalianOlive, onFieldChange)
                    ChipRow("Eğitim Dili", "language", languageOptions, filterState.selectedLanguage, ItalianNavy, onLanguageChange)
                    ChipRow("Sıralama", "sort", sortOptions, filterState.sortBy, ItalianNavyDark, onSortChange)
                }
            }
        }

        item(key = "summary") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${universities.size} üniversite bulundu",
                    modifier = Modifier.testTag("universities_count"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextPrimary
                )
                val favOnly = filterState.showFavoritesOnly
                FilterChip(
                    selected = favOnly,
                    onClick = onToggleFavoritesOnly,
                    modifier = Modifier.testTag("favorites_only_toggle"),
                    label = {
                        Text(
                            text = "Sadece Favoriler ($favoritesCount)",
                            fontSize = 12.sp,
                            fontWeight = if (favOnly) FontWeight.Bold else FontWeight.SemiBold
                        )
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = if (favOnly) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = if (favOnly) Color.White else Color(0xFFDC2626)
                        )
                    },
                    shape = RoundedCornerShape(20.dp),
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = Color.White,
                        labelColor = TextPrimary,
                        selectedContainerColor = Color(0xFFDC2626),
                        selectedLabelColor = Color.White
                    )
                )
            }
        }

        if (universities.isEmpty()) {
            item(key = "empty") {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                        .testTag("universities_empty"),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Default.SearchOff, contentDescription = null, tint = TextSecondary, modifier = Modifier.size(40.dp))
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = if (filterState.showFavoritesOnly) "Bu filtrelere uyan favori üniversiteniz yok."
                        else "Aramanıza uygun üniversite bulunamadı.",
                        fontWeight = FontWeight.SemiBold,
                        color = TextPrimary,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        text = "Arama metnini veya filtreleri değiştirip tekrar deneyin.",
                        fontSize = 12.sp,
                        color = TextSecondary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        items(universities, key = { it.id }) { uni ->
            UniversityCard(
                university = uni,
                onToggleFavorite = onToggleFavorite,
                onViewDetails = onViewDetails,
                onBook = onBookAppointmentFor
            )
        }
    }
}

@Composable
private fun ChipRow(
    title: String,
    tagPrefix: String,
    options: List<String>,
    selected: String,
    color: Color,
    onSelect: (String) -> Unit
) {
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 14.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = TextSecondary
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            options.forEach { option ->
                AppFilterChip(option, option == selected, color, "${tagPrefix}_chip_$option") { onSelect(option) }
            }
        }
    }
}

@Composable
private fun UniversityCard(
    university: UniversityEntity,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onViewDetails: (UniversityEntity) -> Unit,
    onBook: (UniversityEntity) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("university_card_${university.id}"),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, SurfaceCardBorder),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .background(ItalianNavy.copy(alpha = 0.1f), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.School, contentDescription = null, tint = ItalianNavy, modifier = Modifier.size(22.dp))
                }
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = university.name,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = ItalianNavyDark
                    )
                    Text(
                        text = university.italianName,
                        fontSize = 12.sp,
                        color = TextSecondary
                    )
                }
                IconButton(
                    onClick = { onToggleFavorite(university.id, university.isFavorite) },
                    modifier = Modifier.testTag("university_fav_${university.id}")
                ) {
                    Icon(
                        imageVector = if (university.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = if (university.isFavorite) "Favorilerden çıkar" else "Favorilere ekle",
                        tint = if (university.isFavorite) Color(0xFFDC2626) else TextSecondary
                    )
                }
            }

            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Tag(Icons.Default.LocationOn, university.city, ItalianNavy)
                Tag(Icons.Default.School, university.type, ItalianTerracotta)
            }
            Spacer(Modifier.height(10.dp))
            InfoLine(Icons.Default.EmojiEvents, "Dünya Sıralaması", university.worldRank, GoldAccent)
            InfoLine(Icons.AutoMirrored.Filled.MenuBook, "Popüler Bölümler", university.popularPrograms, ItalianOlive)
            InfoLine(Icons.Default.Translate, "Eğitim Dili", university.language, ItalianNavy)
            InfoLine(Icons.Default.Euro, "Yıllık Harç", university.annualTuition, ItalianTerracotta)

            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = { onViewDetails(university) },
                    modifier = Modifier
                        .weight(1f)
                        .testTag("university_details_${university.id}"),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, ItalianNavy)
                ) {
                    Text("Detaylar", color = ItalianNavy, fontWeight = FontWeight.SemiBold)
                }
                Button(
                    onClick = { onBook(university) },
                    modifier = Modifier
                        .weight(1f)
                        .testTag("university_book_${university.id}"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White)
                ) {
                    Text("Randevu Al", fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

@Composable
private fun Tag(icon: ImageVector, text: String, color: Color) {
    Surface(shape = RoundedCornerShape(8.dp), color = color.copy(alpha = 0.1f)) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(14.dp))
            Spacer(Modifier.width(4.dp))
            Text(text = text, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, color = color)
        }
    }
}

@Composable
private fun InfoLine(icon: ImageVector, label: String, value: String, color: Color) {
    Row(modifier = Modifier.padding(vertical = 3.dp), verticalAlignment = Alignment.Top) {
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(16.dp).padding(top = 1.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            text = "$label: $value",
            fontSize = 12.sp,
            lineHeight = 17.sp,
            color = TextPrimary
        )
    }
}
