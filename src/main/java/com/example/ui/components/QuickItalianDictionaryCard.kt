/*
 * A phrase-book card that keeps a search text and a selected category in saveable state and
 * recomputes the visible phrase list from ItalianDictionaryRepository whenever either changes. The
 * list is first narrowed by category, then kept to phrases whose Italian or Turkish text contains
 * the trimmed query, ignoring case. QuickItalianDictionaryCard owns the state and the copy action;
 * it passes each matching phrase to the private PhraseRow, which only draws it and calls back when
 * its copy button is pressed.
 */
package com.example.ui.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.ItalianDictionaryRepository
import com.example.data.local.ItalianPhrase
import com.example.data.local.ItalianPhraseCategory
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * Pocket Italian phrase book: searches ItalianDictionaryRepository by Italian or Turkish text
 * (case-insensitive), narrows it by category and copies a phrase's Italian text to the clipboard.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickItalianDictionaryCard() {
    // rememberSaveable keeps the query across configuration changes such as rotation; a String can
    // be stored in the saved-state Bundle directly.
    var query by rememberSaveable { mutableStateOf("") }
    // Enum values are Serializable, so rememberSaveable stores the category without a custom
    // Saver; the card starts on ALL.
    var category by rememberSaveable { mutableStateOf(ItalianPhraseCategory.ALL) }
    // Keyed on query and category, so filtering reruns only when one of them changes, not on every
    // recomposition.
    val phrases = remember(query, category) {
        // Trimming stops stray spaces from blocking matches; a query of only spaces counts as
        // empty and lists the whole category. For example, " grazie " would match an Italian text
        // containing "Grazie".
        val q = query.trim()
        ItalianDictionaryRepository.getByCategory(category).filter {
            q.isEmpty() || it.italian.contains(q, ignoreCase = true) || it.turkish.contains(q, ignoreCase = true)
        }
    }
    // Clipboard and Context are read here because the copy lambda runs outside composition, where
    // composition locals cannot be read.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, SurfaceCardBorder, RoundedCornerShape(18.dp))
            .testTag("dictionary_card"),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(36.dp).clip(CircleShape).background(ItalianOlive.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Translate, contentDescription = null, modifier = Modifier.size(19.dp), tint = ItalianOlive)
                }
                Spacer(Modifier.width(10.dp))
                Column {
                    Text("Cep İtalyancası: Hızlı Sözlük", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "Üniversite, bürokrasi ve günlük yaşamda en çok ihtiyaç duyacağınız ifadeler",
                        color = TextSecondary,
                        fontSize = 11.sp,
                        lineHeight = 15.sp
                    )
                }
            }
            Spacer(Modifier.height(12.dp))

            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier.fillMaxWidth().testTag("dictionary_search"),
                placeholder = ComposableSingletonsQuickItalianDictionaryCard.searchFieldPlaceholderText,
                leadingIcon = ComposableSingletonsQuickItalianDictionaryCard.searchIconContent,
                trailingIcon = if (query.isNotEmpty()) {
                    {
                        // Clearing sets the query to "", which makes the filter list the whole
                        // selected category again.
                        IconButton(onClick = { query = "" }, modifier = Modifier.testTag("dictionary_clear")) {
                            ComposableSingletonsQuickItalianDictionaryCard.clearIconContent()
                        }
                    }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = appTextFieldColors()
            )
            Spacer(Modifier.height(10.dp))

            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // One chip per enum entry, in declaration order, including ALL. Tapping the
                // selected chip again only reassigns the same value, so it stays selected.
                ItalianPhraseCategory.entries.forEach { item ->
                    val selected = category == item
                    FilterChip(
                        selected = selected,
                        onClick = { category = item },
                        label = { Text(item.label, fontSize = 11.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium) },
                        modifier = Modifier.testTag("dictionary_chip_${item.name}"),
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = Color(0xFFF1F5F9),
                            labelColor = TextPrimary,
                            selectedContainerColor = ItalianNavy,
                            selectedLabelColor = Color.White
                        ),
                        border = FilterChipDefaults.filterChipBorder(
                            borderColor = SurfaceCardBorder,
                            selectedBorderColor = ItalianNavy,
                            enabled = true,
                            selected = selected
                        )
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // The count is of the filtered list, so it reads 0 whenever the empty-state message
            // below is shown.
            Text(
                "${phrases.size} ifade listeleniyor",
                color = TextSecondary,
                fontSize = 11.sp,
                modifier = Modifier.testTag("dictionary_count")
            )
            Spacer(Modifier.height(6.dp))

            // An empty result can come from the query, the category or both; the message asks the
            // user to change either.
            if (phrases.isEmpty()) {
                Text(
                    "Aramanızla eşleşen bir ifade bulunamadı. Farklı bir kelime veya kategori deneyin.",
                    color = TextSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFF1F5F9))
                        .padding(12.dp)
                        .testTag("dictionary_empty")
                )
            } else {
                // A plain Column composes every matching phrase at once rather than lazily.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    phrases.forEach { phrase ->
                        PhraseRow(phrase) {
                            // Copies only the Italian text, without the phonetic spelling or
                            // translation; the Toast echoes the copied text back.
                            clipboard.setText(AnnotatedString(phrase.italian))
                            Toast.makeText(context, "Kopyalandı: ${phrase.italian}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one phrase: the Italian text with its phonetic spelling in brackets, a copy button, the
 * Turkish meaning and, when practicalTip is not null, a gold-tinted tip box. It holds no state;
 * copying is left to the caller's onCopy.
 */
@Composable
private fun PhraseRow(phrase: ItalianPhrase, onCopy: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(SoftCreamBackground)
            .border(1.dp, SurfaceCardBorder, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .testTag("dictionary_phrase_${phrase.id}")
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(phrase.italian, color = ItalianNavy, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // The brackets are added here, so the phonetic value itself is stored without
                // them.
                Text("[${phrase.phonetic}]", color = ItalianTerracotta, fontSize = 11.sp, fontStyle = FontStyle.Italic)
            }
            IconButton(onClick = onCopy, modifier = Modifier.size(34.dp).testTag("dictionary_copy_${phrase.id}")) {
                ComposableSingletonsQuickItalianDictionaryCard.copyIconContent()
            }
        }
        Spacer(Modifier.height(4.dp))
        Text(phrase.turkish, color = TextPrimary, fontSize = 12.sp, lineHeight = 17.sp)
        // The tip box appears only for a non-null tip; an empty tip string would still draw the
        // box with no text.
        phrase.practicalTip?.let { tip ->
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(GoldAccent.copy(alpha = 0.10f))
                    .padding(8.dp)
            ) {
                Icon(Icons.Default.Lightbulb, contentDescription = null, modifier = Modifier.size(14.dp), tint = GoldAccent)
                Spacer(Modifier.width(6.dp))
                Text(tip, color = TextSecondary, fontSize = 11.sp, lineHeight = 15.sp)
            }
        }
    }
}
