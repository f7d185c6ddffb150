/*
 * Shows a two-step bottom sheet that collects an academic profile and contact details, then
 * replaces the form with a result view offering adviser contact and booking. All state lives in
 * remembered values inside PreEvaluationDialog: step picks which form page is shown, and
 * isEvaluated swaps the whole form for the result view. Step 1 stores chip choices in degree,
 * field, gpa and english, and step 2 stores name and phone. The result view reads all six to build
 * texts for WhatsApp, e-mail or the onSubmitSuccess callback. Nothing here changes show or calls
 * sheetState.hide; every close path calls onDismiss, and the sheet stays composed until the caller
 * sets show to false.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.components.FormSectionHeader
import com.example.ui.components.WizardStepperHeader
import com.example.ui.components.appTextFieldColors
import com.example.ui.components.openEmail
import com.example.ui.components.openWhatsApp
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * The opt-ins are needed because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental in Material3, and FlowRow is experimental in foundation layout. The show flag
 * decides whether anything is composed at all. onDismiss serves every close path. onSubmitSuccess
 * receives a topic string and a notes string built from the answers, and only when the booking
 * button in the result view is pressed.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun PreEvaluationDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    onSubmitSuccess: (topic: String, notes: String) -> Unit
) {
    // Returning before any remember call drops all dialog state whenever show is false.
    // Reopening therefore starts again at step 1, with the default selections and empty name and
    // phone fields.
    if (!show) return
    // The context is read here, during composition, because the click lambdas that call
    // openWhatsApp and openEmail are not composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height with no
    // half-open stop, so the long scrolling form is fully usable at once.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dialog state
    var step by remember { mutableIntStateOf(1) }
    // The four chip defaults are exact copies of list entries below: degrees[0], fields[0],
    // gpaRanges[1] and engLevels[1]. Each group therefore starts with one chip selected, and step
    // 1 can be passed without touching anything. If a list entry is reworded, its default must
    // change with it, or that group shows no selected chip until the user taps one.
    var degree by remember { mutableStateOf("Lisans (Undergraduate)") }
    var field by remember { mutableStateOf("Mühendislik & Teknoloji") }
    var gpa by remember { mutableStateOf("80 - 90 / 100") }
    var english by remember { mutableStateOf("B2 (IELTS 6.0+ / TOEFL 80+)") }
    // name and phone start empty and are the only answers that get checked. The check in the Rapor
    // Al handler rejects only blank text, so any non-blank value, even a single letter, passes.
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    // isEvaluated switches the whole body between the wizard and the result card. step is not
    // touched when it flips, so leaving the result view lands back on step 2.
    var isEvaluated by remember { mutableStateOf(false) }
    // error holds the single message shown above the current step, or null when none is shown.
    // Only the Devam Et and Rapor Al handlers write it.
    var error by remember { mutableStateOf<String?>(null) }

    // These lists are rebuilt on each recomposition, which is harmless because selection works by
    // string equality between an entry and the matching state. The same strings are also the
    // values written into the outgoing messages and the callback.
    val degrees = listOf("Lisans (Undergraduate)", "Yüksek Lisans (Master)")
    // The result view picks its suggestion text by searching field for substrings of these labels.
    // Rewording an entry here can therefore change which suggestion branch it matches.
    val fields = listOf("Mühendislik & Teknoloji", "İngilizce Tıp & Sağlık", "İşletme, Finans & Ekonomi", "Mimarlık & Tasarım", "Sosyal & Beşeri Bilimler")
    val gpaRanges = listOf("70 - 80 / 100", "80 - 90 / 100", "90 - 100 / 100", "3.00 - 4.00 (Lisans)")
    val engLevels = listOf("B1 (Geliştiriyorum)", "B2 (IELTS 6.0+ / TOEFL 80+)", "C1 (İleri Düzey)", "Lise/Üniversite %100 İngilizce")

    // Steps for wizard stepper header
    val dialogSteps = listOf("Akademik Profil", "İletişim Bilgileri")

    // onDismissRequest fires when the user swipes the sheet down or taps outside it. It calls the
    // same onDismiss as the close icon and the booking button.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.testTag("pre_evaluation_sheet"),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        containerColor = Color.White
    ) {
        // Modifier order matters here. The horizontal padding sits outside the scroll area, while
        // the bottom padding comes after verticalScroll and so belongs to the scrolled content.
        // This leaves 36 dp of space below the last button once the user has scrolled to the end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 36.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the icon-and-title group to the start and the close button to
            // the end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The badge is a 38 dp circle filled with the accent colour at 15 percent
                    // alpha. The 20 dp icon inside uses the full accent as its tint.
                    Box(
                        modifier = Modifier
                            .size(38.dp)
                            .clip(CircleShape)
                            .background(ItalianTerracotta.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.Assessment, contentDescription = null, modifier = Modifier.size(20.dp), tint = ItalianTerracotta)
                    }
                    Spacer(Modifier.width(10.dp))
                    Text(
                        text = "Ücretsiz Ön Değerlendirme & Rapor",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = ItalianNavyDark,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The close icon calls onDismiss directly, so it closes without sending anything,
                // whichever step or view is showing.
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }

            Spacer(Modifier.height(6.dp))
            // This intro text is fixed and appears above both the wizard and the result view.
            Text(
                text = "Akademik profilinize göre İtalya'daki üniversite kabul şansınızı ve DSU burs uygunluğunuzu hesaplayın. Rapor info@advisory.example ve danışman ekibimize iletilir.",
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 17.sp
                )
            )
            Spacer(Modifier.height(14.dp))

            // Everything from here up to the else branch is the two-step wizard; the else branch
            // is the result view.
            if (!isEvaluated) {
                // Layout with stepper
                WizardStepperHeader(
                    currentStep = step,
                    totalSteps = 2,
                    stepLabels = dialogSteps,
                    themeColor = ItalianNavy
                )
                // WizardStepperHeader receives totalSteps as a literal 2. This must match both the
                // length of dialogSteps and the highest value step can take.
                Spacer(Modifier.height(16.dp))

                // The banner and its Spacer are both inside let. When error is null, nothing is
                // composed here and no gap is left.
                error?.let {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFFFEE2E2)
                    ) {
                        Text(
                            text = it,
                            modifier = Modifier.padding(10.dp),
                            color = Color(0xFFB91C1C),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Spacer(Modifier.height(10.dp))
                }

                // step only ever holds 1 or 2: Devam Et sets 2 and Geri sets 1. Any other value
                // would show the stepper and banner with no form below them.
                if (step == 1) {
                    // Academic profile step
                    FormSectionHeader("Adım 1.1", "Hedef Eğitim Seviyeniz", ItalianNavy, Icons.Default.School)
                    // Degree uses a plain Row rather than FlowRow because it has only two chips.
                    // Longer or extra labels here would not wrap onto a new line.
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each chip compares its label with degree, and a tap writes that label,
                        // so exactly one chip in the group is selected. Tapping the already
                        // selected chip writes the same value again, so a group can never be
                        // cleared.
                        degrees.forEach { item ->
                            val isSel = degree == item
                            // The border needs the same isSel as the chip's selected flag.
                            // Otherwise the outline colour and the fill colour would disagree.
                            FilterChip(
                                selected = isSel,
                                onClick = { degree = item },
                                label = {
                                    Text(
                                        text = item,
                                        fontSize = 12.sp,
                                        fontWeight = if (isSel) FontWeight.Bold else FontWeight.SemiBold
                                    )
                                },
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = Color(0xFFF1F5F9),
                                    labelColor = TextPrimary,
                                    selectedContainerColor = ItalianNavy,
                                    selectedLabelColor = Color.White
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = Color(0xFF94A3B8),
                                    selectedBorderColor = ItalianNavy,
                                    borderWidth = 1.dp,
                                    enabled = true,
                                    selected = isSel
                                )
                            )
                        }
                    }

                    Spacer(Modifier.height(14.dp))

                    FormSectionHeader("Adım 1.2", "Hedef Eğitim Alanınız", ItalianTerracotta, Icons.Default.Stars)
                    // FlowRow lets the five field chips wrap onto extra lines on narrow screens,
                    // with 6 dp between lines and 8 dp between chips.
                    FlowRow(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        fields.forEach { item ->
                            val isSel = field == item
                            // The selected fill and border use ItalianTerracotta, the same accent
                            // passed to this group's FormSectionHeader. Each group's header and
                            // selected chip therefore match.
                            FilterChip(
                                selected = isSel,
                                onClick = { field = item },
                                label = {
                                    Text(
                                        text = item,
                                        fontSize = 12.sp,
                                        fontWeight = if (isSel) FontWeight.Bold else FontWeight.SemiBold
                                    )
                                },
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = Color(0xFFF1F5F9),
                                    labelColor = TextPrimary,
                                    selectedContainerColor = ItalianTerracotta,
                                    selectedLabelColor = Color.White
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = Color(0xFF94A3B8),
                                    selectedBorderColor = ItalianTerracotta,
                                    borderWidth = 1.dp,
                                    enabled = true,
                                    selected = isSel
                                )
                            )
                        }
                    }

                    Spacer(Modifier.height(14.dp))

                    // The GPA group uses a literal green instead of a theme colour. It appears in
                    // the header, the selected container and the selected border, so changing it
                    // means changing every use.
                    FormSectionHeader("Adım 1.3", "Not Ortalamanız (GPA)", Color(0xFF15803D), Icons.Default.Assessment)
                    FlowRow(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        gpaRanges.forEach { item ->
                            val isSel = gpa == item
                            FilterChip(
                                selected = isSel,
                                onClick = { gpa = item },
                                label = {
                                    Text(
                                        text = item,
                                        fontSize = 12.sp,
                                        fontWeight = if (isSel) FontWeight.Bold else FontWeight.SemiBold
                                    )
                                },
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = Color(0xFFF1F5F9),
                                    labelColor = TextPrimary,
                                    selectedContainerColor = Color(0xFF15803D),
                                    selectedLabelColor = Color.White
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = Color(0xFF94A3B8),
                                    selectedBorderColor = Color(0xFF15803D),
                                    borderWidth = 1.dp,
                                    enabled = true,
                                    selected = isSel
                                )
                            )
                        }
                    }

                    Spacer(Modifier.height(14.dp))

                    // This is the last chip group. Its selection appears in every outgoing message
                    // as the language level.
                    FormSectionHeader("Adım 1.4", "İngilizce Yeterliliğiniz", ItalianOlive, Icons.Default.Translate)
                    FlowRow(
                        modifier = Modifier.padding(top = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        engLevels.forEach { item ->
                            val isSel = english == item
                            FilterChip(
                                selected = isSel,
                                onClick = { english = item },
                                label = {
                                    Text(
                                        text = item,
                                        fontSize = 12.sp,
                                        fontWeight = if (isSel) FontWeight.Bold else FontWeight.SemiBold
                                    )
                                },
                                colors = FilterChipDefaults.filterChipColors(
                                    containerColor = Color(0xFFF1F5F9),
                                    labelColor = TextPrimary,
                                    selectedContainerColor = ItalianOlive,
                                    selectedLabelColor = Color.White
                                ),
                                border = FilterChipDefaults.filterChipBorder(
                                    borderColor = Color(0xFF94A3B8),
                                    selectedBorderColor = ItalianOlive,
                                    borderWidth = 1.dp,
                                    enabled = true,
                                    selected = isSel
                                )
                            )
                        }
                    }

                    Spacer(Modifier.height(20.dp))

                    // Devam Et does no checking, because every chip group always holds a
                    // selection. It clears any earlier message and moves on to step 2.
                    Button(
                        onClick = {
                            error = null
                            step = 2
                        },
                        modifier = Modifier.fillMaxWidth().height(50.dp).testTag("preeval_step1_next_button"),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White)
                    ) {
                        Text("Devam Et")
                    }
                } else if (step == 2) {
                    // Step 2 collects free text only. Neither field limits length or format; the
                    // Phone keyboard type only changes which on-screen keyboard is offered.
                    FormSectionHeader("Adım 2", "Rapor & Danışman İletişim Bilgileri", Color(0xFF6D28D9), Icons.Default.Person)
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                        label = { Text("Ad Soyad") },
                        placeholder = { Text("Adınız ve soyadınız") },
                        leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                        singleLine = true,
                        colors = appTextFieldColors(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
                    )
                    Spacer(Modifier.height(10.dp))
                    // phone is stored exactly as typed, spaces and all, and is pasted unchanged
                    // into the WhatsApp text, the e-mail body and the callback notes.
                    OutlinedTextField(
                        value = phone,
                        onValueChange = { phone = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Telefon") },
                        placeholder = { Text("05XX XXX XX XX") },
                        leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                        singleLine = true,
                        colors = appTextFieldColors(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                    )
                    Spacer(Modifier.height(20.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Geri only sets step back to 1, so name and phone keep their values.
                        // error is not cleared here: a message from a rejected Rapor Al stays
                        // visible on step 1 until Devam Et clears it.
                        OutlinedButton(
                            onClick = { step = 1 },
                            modifier = Modifier.weight(0.35f).height(50.dp),
                            shape = RoundedCornerShape(12.dp)
                        ) {
                            Text("Geri")
                        }
                        // The weights 0.35 and 0.65 split the row width left after the 10 dp gap,
                        // making Rapor Al nearly twice as wide as Geri.
                        Button(
                            onClick = {
                                if (name.isBlank() || phone.isBlank()) {
                                    // For example, a filled name with a phone of three spaces is
                                    // rejected, because isBlank treats whitespace-only text as
                                    // blank. The form then stays on step 2 with this message
                                    // shown.
                                    error = "Lütfen adınızı ve telefon numaranızı eksiksiz giriniz."
                                } else {
                                    error = null
                                    // This only swaps to the result view; nothing is sent or
                                    // called back yet. Sending happens only from the buttons in
                                    // the result view.
                                    isEvaluated = true
                                }
                            },
                            modifier = Modifier.weight(0.65f).height(50.dp).testTag("submit_pre_evaluation_button"),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White)
                        ) {
                            Text("Rapor Al")
                        }
                    }
                }
            } else {
                // Evaluation completed view
                Card(
                    modifier = Modifier.fillMaxWidth().border(1.dp, Color(0xFF86EFAC), RoundedCornerShape(16.dp)),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF0FDF4))
                ) {
                    // Every text in this card is fixed except the greeting and the suggestion
                    // line.
                    Column(modifier = Modifier.padding(18.dp)) {
                        // Score header row
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(28.dp), tint = Color(0xFF16A34A))
                            Spacer(Modifier.width(10.dp))
                            Column {
                                // The acceptance headline is a fixed string; no chip choice
                                // changes it.
                                Text(
                                    text = "Kabul Şansı: Çok Yüksek (%85 - %95)",
                                    style = MaterialTheme.typography.titleMedium.copy(
                                        color = Color(0xFF166534),
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                // name is interpolated as typed, including any leading or trailing
                                // spaces.
                                Text(
                                    text = "Sayın $name, profiliniz İtalyan devlet ve özel üniversitelerine oldukça uygun.",
                                    style = MaterialTheme.typography.bodySmall.copy(
                                        color = Color(0xFF15803D),
                                        fontSize = 11.sp
                                    )
                                )
                            }
                        }
                        Spacer(Modifier.height(14.dp))

                        // Suggested universities text
                        Text(
                            text = "Size Özel Tavsiye Edilen Üniversiteler:",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = ItalianNavyDark,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // recs is recomputed on each recomposition from the current field. After
                        // going back and picking another field, the next visit here shows the
                        // matching suggestions.
                        Spacer(Modifier.height(4.dp))
                        // The branches are checked in order and the first match wins. For example,
                        // "İngilizce Tıp & Sağlık" does not contain "Mühendislik" but does contain
                        // "Tıp", so it gets the second text. "Sosyal & Beşeri Bilimler" matches
                        // none of the four and falls to else.
                        val recs = when {
                            field.contains("Mühendislik") -> "• Politecnico di Milano, Politecnico di Torino, Padova Üniversitesi"
                            field.contains("Tıp") -> "• Bologna Üniversitesi, Sapienza Roma, Milano La Statale (IMAT ile)"
                            field.contains("İşletme") -> "• Bocconi Üniversitesi, Bologna UNIBO, Ca' Foscari Venedik"
                            field.contains("Mimarlık") -> "• PoliMi Mimarlık, Sapienza Roma, NABA"
                            else -> "• Bologna Üniversitesi, Padova Üniversitesi, Roma Tre"
                        }
                        // The chosen text already begins with its bullet character, so it is shown
                        // as a single Text with no list layout.
                        Text(
                            text = recs,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = Color(0xFF1E293B),
                                fontWeight = FontWeight.Medium,
                                lineHeight = 18.sp
                            )
                        )
                        Spacer(Modifier.height(10.dp))

                        // DSU info
                        Text(
                            text = "Bölgesel Burs (DSU) Analizi:",
                            style = MaterialTheme.typography.labelMedium.copy(
                                color = ItalianNavyDark,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(Modifier.height(4.dp))
                        // This scholarship paragraph is the same for every profile; none of the
                        // answers are used in it.
                        Text(
                            text = "Türkiye'den başvuran öğrencilerin gelir beyanları (ISEE Parificato) genellikle en alt dilimde çıktığı için yıllık ortalama €7.200 nakit burs + yurt hakkı elde etme şansınız %90'ın üzerindedir.",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = Color(0xFF1E293B),
                                lineHeight = 17.sp
                            )
                        )

                        Spacer(Modifier.height(10.dp))
                        // Confirmation note
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(8.dp),
                            color = Color(0xFFDCFCE7)
                        ) {
                            // The note is static and is shown before anything has been sent. It
                            // only changes if the user leaves this view.
                            Text(
                                text = "Raporunuz danışman ekibimize iletilmeye hazır.",
                                modifier = Modifier.padding(10.dp),
                                color = Color(0xFF166534),
                                fontSize = 11.sp
                            )
                        }
                    }
                }
                
                // The WhatsApp and e-mail buttons below share the row equally through weight 1f.
                // Each one rebuilds its text from the current state on every tap and passes the
                // context captured at the top. The WhatsApp text carries all six answers in one
                // sentence, with the phone in parentheses after the name.
                Spacer(Modifier.height(16.dp))
                // Actions
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Contact buttons: WhatsApp and e-mail
                    Button(
                        onClick = {
                            val msg = "Merhaba, adım $name ($phone). Ön değerlendirme raporum: $degree / $field, GPA: $gpa, Dil: $english. Danışmanlık almak istiyorum."
                            openWhatsApp(context, msg)
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366)),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                    ) {
                        Text("WhatsApp ile Danışman")
                    }
                    // The e-mail subject carries only the name. The body lists name, phone,
                    // degree, field, GPA and language on separate lines, joined with newline
                    // characters, before a closing request line.
                    OutlinedButton(
                        onClick = {
                            val subjectStr = "EDUPATH Ön Değerlendirme Raporu - $name"
                            val bodyStr = "Öğrenci: $name\nTelefon: $phone\nHedef Seviye: $degree\nHedef Alan: $field\nGPA: $gpa\nİngilizce: $english\n\nBu profil için resmi danışmanlık talep ediyorum."
                            openEmail(context, subjectStr, bodyStr)
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                    ) {
                        Text("E-posta ile Danışman")
                    }
                }

                // For the booking button below, topicName joins degree and field with a slash and
                // adds a fixed suffix. For example, the defaults give "Lisans (Undergraduate) /
                // Mühendislik & Teknoloji Danışmanlığı". Its notes string carries GPA, language,
                // name and phone.
                Spacer(Modifier.height(10.dp))

                // Both strings are built from the current state before onDismiss runs. If the
                // caller closes the sheet by setting show to false, this state is discarded
                // right after. onSubmitSuccess is called first, so the caller gets the data while
                // the sheet is still open.
                Button(
                    onClick = {
                        // Reservation string notes to redirect Consultation booking
                        val topicName = "$degree / $field Danışmanlığı"
                        val details = "Ön değerlendirme sonucu: GPA: $gpa, Dil: $english, İsim: $name, Tel: $phone (Alıcı: info@advisory.example)"
                        onSubmitSuccess(topicName, details)
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth().height(52.dp).testTag("book_with_evaluation_button"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White)
                ) {
                    Text("Danışmanlık Randevusu Al")
                }

                Spacer(Modifier.height(10.dp))
                // Geri Dön only clears isEvaluated. step is still 2, so the form reopens on the
                // contact page with name and phone filled, and pressing Rapor Al again returns
                // here without re-entering anything.
                Button(
                    onClick = {
                        isEvaluated = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF1F5F9), contentColor = ItalianNavyDark)
                ) {
                    // Unlike the close icon, this button keeps the sheet open and all answers
                    // intact.
                    Text("Geri Dön")
                }
            }
        }
    }
}
