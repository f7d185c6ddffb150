/*
 * Renders a searchable FAQ list. On each recomposition it filters FaqData.items by the selected
 * category and the trimmed query. It then lays out a fixed header and one LazyColumn holding the
 * search field, category chips, the matching cards (or an empty-result card) and a contact card.
 * The query, the category and the set of expanded item ids are remembered state owned by
 * FaqScreen. FaqItemCard, EmptyFaqResult and FaqContactCard keep no state of their own and report
 * taps back through callbacks. Expanded ids are never pruned when filtering changes, so an item
 * that is hidden and shown again keeps its open or closed state.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.FaqData
import com.example.data.local.FaqItem
import com.example.ui.components.appTextFieldColors
import com.example.ui.components.openEmail
import com.example.ui.components.openWhatsApp
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.viewmodel.AppTab
import com.example.ui.components.AppFilterChip

/**
 * Sentinel meaning "no category filter". It is compared by plain string equality against
 * item.category and the chip names, so a chip whose name equals this string selects the unfiltered
 * view.
 */
private const val ALL_CATEGORIES = "Tümü"
/**
 * Topic sent by the contact card's booking button. Item buttons instead send each item's own
 * relatedArticleTitle.
 */
private const val GENERAL_CONSULTATION_TOPIC = "Genel İtalya Eğitim Danışmanlığı"

/**
 * The FAQ tab: searchable, category-filtered questions from [FaqData]. An item's action opens the
 * appointment form with its topic ([onCustomConsultation]) or another tab ([onNavigate]).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FaqScreen(
    onNavigate: (AppTab) -> Unit,
    onCustomConsultation: (String) -> Unit,
    onReturnHome: () -> Unit
) {
    // Read during composition because the WhatsApp and email lambdas run later, inside click
    // handlers, where composition locals cannot be read.
    val context = LocalContext.current
    // Holds the raw text exactly as typed. Because it uses remember rather than rememberSaveable,
    // the query, category and open ids all reset if the composition is recreated.
    var query by remember { mutableStateOf("") }
    var category by remember { mutableStateOf(ALL_CATEGORIES) }
    // Each toggle replaces this set with a new one instead of mutating it. The state only notices
    // assignment of a value that differs by equality, so an in-place change would not recompose
    // the list.
    var openIds by remember { mutableStateOf(setOf<Int>()) }

    // Trimmed so that, for example, "  visa " matches like "visa", and a whitespace-only query
    // counts as empty and hides nothing. The text field still shows the untrimmed query.
    val needle = query.trim()
    // An item passes only if both conditions hold: the category is either the sentinel or an exact
    // match, and the needle is empty or appears case-insensitively in the question, the answer or
    // any key point. For example, with category "A" and needle "fee", an item in category "A"
    // whose only match is a key point still shows.
    val visible = FaqData.items.filter { item ->
        (category == ALL_CATEGORIES || item.category == category) &&
            (needle.isEmpty() || item.question.contains(needle, ignoreCase = true) ||
                item.answer.contains(needle, ignoreCase = true) ||
                item.keyPoints.any { it.contains(needle, ignoreCase = true) })
    }

    // The header row sits outside the LazyColumn, so it stays fixed while the list below it
    // scrolls.
    Column(modifier = Modifier.fillMaxSize().background(SoftCreamBackground)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button calls onReturnHome rather than onNavigate, so leaving this screen
            // does not go through the tab callback.
            IconButton(onClick = onReturnHome, modifier = Modifier.testTag("faq_back")) {
                ComposableSingletonsFaqScreen.backIconContent()
            }
            Column {
                Text("Sıkça Sorulan Sorular", color = TextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Text("İtalya'da eğitim hakkında merak edilenler", color = TextSecondary, fontSize = 12.sp)
            }
        }

        // The search field and the chips are ordinary list items, so they scroll out of view along
        // with the questions.
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("faq_list"),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                // The trailing icon is null while the query is empty, which hides the clear
                // button. Clearing resets only the query and leaves the chosen category in place.
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth().testTag("faq_search"),
                    placeholder = ComposableSingletonsFaqScreen.searchFieldPlaceholderText,
                    leadingIcon = ComposableSingletonsFaqScreen.searchIconContent,
                    trailingIcon = if (query.isEmpty()) null else {
                        {
                            IconButton(onClick = { query = "" }, modifier = Modifier.testTag("faq_search_clear")) {
                                ComposableSingletonsFaqScreen.clearIconContent()
                            }
                        }
                    },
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
                    // Chips act as single selection: a tap assigns that name to category. Tapping
                    // the chip that is already selected assigns the same value and changes
                    // nothing.
                    FaqData.categories.forEach { name ->
                        AppFilterChip(name, category == name, ItalianNavy, "faq_category_$name") { category = name }
                    }
                }
            }

            // Shown in place of the item cards when nothing matches. Its reset clears both query
            // and category, unlike the clear icon, and it leaves openIds untouched.
            if (visible.isEmpty()) {
                item {
                    EmptyFaqResult(onReset = {
                        query = ""
                        category = ALL_CATEGORIES
                    })
                }
            }

            // Keying by id keeps each card's identity stable as the filter adds and removes rows.
            // LazyColumn rejects duplicate keys, so ids in FaqData.items must be unique.
            items(visible, key = { it.id }) { item ->
                val open = item.id in openIds
                // The open flag is captured at composition, so onToggle removes the id when the
                // card was open and adds it otherwise. onAction prefers relatedArticleTitle as the
                // consultation topic and falls back to actionTab; when both are null it does
                // nothing.
                FaqItemCard(
                    item = item,
                    open = open,
                    onToggle = { openIds = if (open) openIds - item.id else openIds + item.id },
                    onAction = {
                        val topic = item.relatedArticleTitle
                        if (topic != null) onCustomConsultation(topic) else item.actionTab?.let(onNavigate)
                    }
                )
            }

            // The contact card is always the last item, including when the empty-result card is
            // showing.
            item {
                FaqContactCard(
                    onWhatsApp = {
                        openWhatsApp(context, "Merhaba, İtalya'da eğitim hakkında SSS'de yanıtını bulamadığım bir sorum var.")
                    },
                    onEmail = {
                        openEmail(
                            context,
                            "İtalya Eğitim Danışmanlığı Hakkında Soru",
                            "Merhaba,\n\nİtalya'da eğitim hakkında SSS bölümünde yanıtını bulamadığım bir sorum var:\n\n"
                        )
                    },
                    onBook = { onCustomConsultation(GENERAL_CONSULTATION_TOPIC) }
                )
            }
        }
    }
}

/**
 * Collapsed cards compose only the header row; the answer, highlights and action button are
 * composed only while open is true. The border turns navy when the card is open.
 */
@Composable
private fun FaqItemCard(item: FaqItem, open: Boolean, onToggle: () -> Unit, onAction: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, if (open) ItalianNavy.copy(alpha = 0.4f) else SurfaceCardBorder)
    ) {
        // clickable comes before padding, so the whole padded header, not just its text, toggles
        // the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .testTag("faq_item_${item.id}")
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(item.category, color = ItalianTerracotta, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(2.dp))
                Text(item.question, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 19.sp)
            }
            Icon(
                imageVector = if (open) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                contentDescription = if (open) "Kapat" else "Aç",
                tint = ItalianNavy
            )
        }
        // Content inside this block is absent from composition when collapsed, so tests looking
        // for faq_action_<id> must expand the card first.
        if (open) {
            Column(modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp)) {
                Text(item.answer, color = TextSecondary, fontSize = 13.sp, lineHeight = 19.sp)
                // The highlights box, with its heading and check-marked rows, is skipped entirely
                // when keyPoints is empty.
                if (item.keyPoints.isNotEmpty()) {
                    Spacer(Modifier.height(10.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(ItalianOlive.copy(alpha = 0.07f), RoundedCornerShape(10.dp))
                            .padding(10.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        Text("Öne Çıkanlar", color = ItalianOlive, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                        item.keyPoints.forEach { point ->
                            Row(verticalAlignment = Alignment.Top) {
                                Icon(Icons.Default.CheckCircle, contentDescription = null, tint = ItalianOlive, modifier = Modifier.size(14.dp).padding(top = 2.dp))
                                Spacer(Modifier.width(6.dp))
                                Text(point, color = TextPrimary, fontSize = 12.sp, lineHeight = 17.sp)
                            }
                        }
                    }
                }
                val label = item.actionButtonText
                // The button needs both a label and at least one destination, matching the two
                // branches of onAction. An item with a label but no topic and no tab shows no
                // button.
                if (label != null && (item.relatedArticleTitle != null || item.actionTab != null)) {
                    Spacer(Modifier.height(12.dp))
                    Button(
                        onClick = onAction,
                        modifier = Modifier.fillMaxWidth().testTag("faq_action_${item.id}"),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White)
                    ) {
                        Text(label, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Takes only the reset callback; the message is fixed and does not echo the query or category that
 * failed to match.
 */
@Composable
private fun EmptyFaqResult(onReset: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Default.SearchOff, contentDescription = null, tint = TextSecondary, modifier = Modifier.size(36.dp))
            Spacer(Modifier.height(8.dp))
            Text("Aramanızla eşleşen bir soru bulunamadı.", color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Text(
                "Farklı bir anahtar kelime deneyin veya tüm soruları yeniden görüntüleyin.",
                color = TextSecondary,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(12.dp))
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.testTag("faq_reset_search"),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, ItalianNavy),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = ItalianNavy),
                content = ComposableSingletonsFaqScreen.resetSearchButtonContent
            )
        }
    }
}

/**
 * Lays out the WhatsApp and email buttons side by side, each given weight 1f so they split the
 * width evenly, with the full-width booking button underneath. The card only forwards taps; the
 * message text and the topic come from FaqScreen.
 */
@Composable
private fun FaqContactCard(onWhatsApp: () -> Unit, onEmail: () -> Unit, onBook: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = ItalianNavy.copy(alpha = 0.06f)),
        border = BorderStroke(1.dp, ItalianNavy.copy(alpha = 0.25f))
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(10.dp).background(GoldAccent, CircleShape)
                )
                Spacer(Modifier.width(8.dp))
                Text("Sorunuzun yanıtını bulamadınız mı?", color = ItalianNavy, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(4.dp))
            Text(
                "Uzman danışmanlarımız WhatsApp, e-posta veya birebir görüşme ile tüm sorularınızı yanıtlar.",
                color = TextSecondary,
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = onWhatsApp,
                    modifier = Modifier.weight(1f).testTag("faq_whatsapp"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF16A34A), contentColor = Color.White),
                    content = ComposableSingletonsFaqScreen.whatsAppButtonContent
                )
                OutlinedButton(
                    onClick = onEmail,
                    modifier = Modifier.weight(1f).testTag("faq_email"),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, ItalianNavy),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = ItalianNavy),
                    content = ComposableSingletonsFaqScreen.emailButtonContent
                )
            }
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = onBook,
                modifier = Modifier.fillMaxWidth().testTag("faq_book"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White),
                content = ComposableSingletonsFaqScreen.bookAppointmentButtonContent
            )
        }
    }
}
