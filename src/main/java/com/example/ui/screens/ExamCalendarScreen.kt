package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.automirrored.filled.EventNote
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.ExamCalendarRepository
import com.example.data.local.TestCenterType
import com.example.ui.components.ExamEventCard
import com.example.ui.components.FilterResetButton
import com.example.ui.components.FormSectionHeader
import com.example.ui.components.LiveCountdownCard
import com.example.ui.components.RegistrationPeriodCard
import com.example.ui.components.TestCenterCard
import com.example.ui.components.TestCenterConsultButton
import com.example.ui.components.TestCenterSearchField
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import com.example.ui.components.AppFilterChip

private val examFilters = listOf("Tümü", "TOLC-I", "TOLC-E", "TOLC-F", "TIL-I", "IMAT", "ARCHED")
private val categoryFilters = listOf("Tümü", "Sınav Günleri", "Kayıt Dönemleri", "Sonuç İlanları")

/**
 * The exam calendar tab: a live countdown to the chosen exam's nearest event, the filtered event
 * list, the registration periods and the test centres.
 */
@Composable
fun ExamCalendarScreen(
    onBookExamConsultancy: (String) -> Unit,
    onNavigateToExamPrep: () -> Unit,
    onReturnHome: () -> Unit
) {
    var examFilter by rememberSaveable { mutableStateOf("Tümü") }
    var categoryFilter by rememberSaveable { mutableStateOf("Tümü") }
    var centerType by rememberSaveable { mutableStateOf<TestCenterType?>(null) }
    var centerQuery by rememberSaveable { mutableStateOf("") }

    val countdownEvent = remember(examFilter) {
        ExamCalendarRepository.getNearestMajorEvent(if (examFilter == "Tümü") "IMAT" else examFilter)
    }
    val events = remember(examFilter, categoryFilter) { ExamCalendarRepository.getUpcomingEvents(examFilter, categoryFilter) }
    val periods = remember(examFilter) { ExamCalendarRepository.getFilteredRegistrationPeriods(examFilter) }
    val centers = remember(examFilter, centerType, centerQuery) {
        val q = centerQuery.trim()
        ExamCalendarRepository.getFilteredTestCenters(centerType, examFilter).filter {
            q.isEmpty() || it.centerName.contains(q, ignoreCase = true) || it.city.contains(q, ignoreCase = true)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(SoftCreamBackground)) {
        CalendarTopBar(onBack = onReturnHome, onTryMock = onNavigateToExamPrep)
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("calendar_list"),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item(key = "countdown") { LiveCountdownCard(countdownEvent) }

            item(key = "filters") {
                FilterPanel(
                    examFilter = examFilter,
                    categoryFilter = categoryFilter,
                    onExamChange = { examFilter = it },
                    onCategoryChange = { categoryFilter = it },
                    onReset = {
                        examFilter = "Tümü"
                        categoryFilter = "Tümü"
                    }
                )
            }

            item(key = "events_header") {
                FormSectionHeader("Takvim", "Yaklaşan Sınav ve Kayıt Tarihleri", ItalianNavy, Icons.AutoMirrored.Filled.EventNote)
            }
            if (events.isEmpty()) {
                item(key = "events_empty") { EmptyNote("Seçilen filtrelere uygun etkinlik bulunamadı. Filtreleri sıfırlayarak tüm takvimi görebilirsiniz.") }
            }
            items(events, key = { "event_${it.id}" }) { event ->
                ExamEventCard(event, onBookSupport = onBookExamConsultancy)
            }

            item(key = "periods_header") {
                FormSectionHeader("Kayıt", "Kayıt Dönemleri", ItalianTerracotta, Icons.Default.HowToReg)
            }
            if (periods.isEmpty()) {
                item(key = "periods_empty") { EmptyNote("Bu sınav için tanımlı bir kayıt dönemi bulunmuyor.") }
            }
            items(periods, key = { "period_${it.id}" }) { RegistrationPeriodCard(it) }

            item(key = "centers_header") {
                FormSectionHeader("Merkezler", "Sınav ve Test Merkezleri", ItalianOlive, Icons.Default.Apartment)
            }
            item(key = "centers_filters") {
                Column {
                    ChipRow(
                        options = listOf<TestCenterType?>(null) + TestCenterType.entries,
                        selected = centerType,
                        label = { it?.label ?: "Tümü" },
                        tag = { "center_type_${it?.label ?: "Tümü"}" },
                        color = ItalianOlive,
                        onSelect = { centerType = it }
                    )
                    Spacer(Modifier.height(8.dp))
                    TestCenterSearchField(centerQuery, onQueryChange = { centerQuery = it })
                }
            }
            if (centers.isEmpty()) {
                item(key = "centers_empty") { EmptyNote("Aramanıza uygun test merkezi bulunamadı.") }
            }
            items(centers, key = { "center_${it.id}" }) { center ->
                TestCenterCard(center, onBookSupport = onBookExamConsultancy)
            }
            item(key = "centers_consult") {
                TestCenterConsultButton(onClick = {
                    val exam = if (examFilter == "Tümü") "İtalya Giriş Sınavları" else examFilter
                    onBookExamConsultancy("$exam Sınav Kayıt ve Test Merkezi")
                })
            }
        }
    }
}

@Composable
private fun CalendarTopBar(onBack: () -> Unit, onTryMock: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ItalianNavyDark)
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testTag("calendar_back"),
            content = ComposableSingletonsExamCalendarScreen.backIconContent
        )
        Column(modifier = Modifier.weight(1f)) {
            Text("Sınav Takvimi", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text("Canlı geri sayım, kayıt dönemleri ve test merkezleri", color = Color(0xFFCBD5E1), fontSize = 11.sp)
        }
        Spacer(Modifier.width(8.dp))
        Button(
            onClick = onTryMock,
            modifier = Modifier.testTag("calendar_try_mock"),
            shape = RoundedCornerShape(10.dp),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = GoldAccent, contentColor = ItalianNavyDark),
            content = ComposableSingletonsExamCalendarScreen.tryMockButtonContent
        )
    }
}

@Composable
private fun FilterPanel(
    examFilter: String,
    categoryFilter: String,
    onExamChange: (String) -> Unit,
    onCategoryChange: (String) -> Unit,
    onReset: () -> Unit
) {
    Surface(shape = RoundedCornerShape(16.dp), color = Color.White, modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text("Sınav", color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            ChipRow(examFilters, examFilter, { it }, { "exam_filter_$it" }, ItalianNavy, onExamChange)
            Spacer(Modifier.height(6.dp))
            Text("Etkinlik Türü", color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            ChipRow(categoryFilters, categoryFilter, { it }, { "category_filter_$it" }, ItalianTerracotta, onCategoryChange)
            if (examFilter != "Tümü" || categoryFilter != "Tümü") {
                FilterResetButton(onClick = onReset)
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun <T> ChipRow(
    options: List<T>,
    selected: T,
    label: (T) -> String,
    tag: (T) -> String,
    color: Color,
    onSelect: (T) -> Unit
) {
    FlowRow(
        modifier = Modifier.padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        options.forEach { option ->
            AppFilterChip(label(option), option == selected, color, tag(option)) { onSelect(option) }
        }
    }
}

@Composable
private fun EmptyNote(text: String) {
    Surface(shape = RoundedCornerShape(12.dp), color = Color(0xFFF1F5F9), modifier = Modifier.fillMaxWidth()) {
        Text(text, modifier = Modifier.padding(14.dp), color = TextSecondary, fontSize = 12.5.sp, lineHeight = 18.sp)
    }
}
