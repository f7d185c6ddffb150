/*
 * Draws the exam-calendar pieces: a live countdown card, event cards, registration-period cards,
 * and a searchable list of test-centre cards with their action buttons. The cards hold no state
 * apart from the countdown's ticking clock. They take their data objects and pass support requests
 * upward through onBookSupport, with a text label built from the item. Calendar, map and link
 * actions build Android intents here and launch them through startSafely or openUrl. Fixed button
 * and badge contents come from ComposableSingletonsExamCountdownComponents, imported as Slots.
 * Every interactive piece gets a test tag, many of them suffixed with the item id.
 */
package com.example.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.CountdownTime
import com.example.data.local.ExamScheduleEvent
import com.example.data.local.ExamTestCenter
import com.example.data.local.RegistrationPeriodItem
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import kotlinx.coroutines.delay
import com.example.ui.components.ComposableSingletonsExamCountdownComponents as Slots

/** Opens the device calendar's insert screen pre-filled with the event's title, start and venues. */
fun addExamToCalendar(context: Context, event: ExamScheduleEvent) {
    // ACTION_INSERT on the events URI opens the calendar app's new-event editor with these fields
    // filled in; nothing is saved until the user confirms there. Only a begin time is passed, in
    // epoch milliseconds. Locations are joined, so ["Roma", "Milano"] becomes "Roma, Milano".
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, event.eventTitle)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.targetEpochMillis)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, event.locations.joinToString(", "))
    startSafely(context, intent)
}

/**
 * A geo URI with 0,0 and a q parameter asks a map app to search for the query text. Uri.encode
 * escapes it first, so "Via Roma 1" is sent as "Via%20Roma%201".
 */
private fun openMap(context: Context, placeId: String) =
    startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeId))))

/**
 * The live countdown to [event], redrawn every second; once the event is past, the completion
 * note replaces the counters.
 */
@Composable
fun LiveCountdownCard(event: ExamScheduleEvent, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Each write to this state recomposes the card, which then recomputes the countdown from the
    // new time.
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on event.id, so a different event restarts the loop. The loop never ends by itself; it
    // stops only when its coroutine is cancelled as the card leaves composition. Each tick waits
    // 1000 ms after the last update, so updates come about a second apart rather than on
    // clock-second boundaries.
    LaunchedEffect(event.id) {
        while (true) {
            now = System.currentTimeMillis()
            delay(1000)
        }
    }
    // Derived on every recomposition from the target and the current now, and never stored, so it
    // cannot lag behind the clock state.
    val time = CountdownTime.fromTarget(event.targetEpochMillis, now)

    Card(
        modifier = modifier.fillMaxWidth().testTag("countdown_card"),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.linearGradient(listOf(ItalianNavyDark, ItalianNavy)))
                .padding(18.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Surface(shape = RoundedCornerShape(50), color = Color(0xFFDC2626), content = Slots.liveCounterBadgeContent)
                Spacer(Modifier.width(8.dp))
                Text(event.examCode, color = GoldAccent, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(12.dp))
            Text(event.eventTitle, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 21.sp)
            Spacer(Modifier.height(4.dp))
            Text(event.targetDate, color = Color(0xFFCBD5E1), fontSize = 12.sp)
            Spacer(Modifier.height(14.dp))
            // Past events swap the four counters for the completion notice; the title, date and
            // calendar button stay.
            if (time.isPast) {
                Surface(shape = RoundedCornerShape(12.dp), color = Color.White.copy(alpha = 0.1f), content = Slots.sessionCompletedNoticeContent)
            } else {
                // All four units take weight(1f), so they split the width equally after the three
                // 8dp gaps.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Days are shown unpadded, so 123 stays "123". The other units use %02d, so 7
                    // hours shows as "07".
                    CountdownUnit(time.days.toString(), "Gün", "countdown_days", Modifier.weight(1f))
                    CountdownUnit("%02d".format(time.hours), "Saat", "countdown_hours", Modifier.weight(1f))
                    CountdownUnit("%02d".format(time.minutes), "Dakika", "countdown_minutes", Modifier.weight(1f))
                    CountdownUnit("%02d".format(time.seconds), "Saniye", "countdown_seconds", Modifier.weight(1f))
                }
            }
            Spacer(Modifier.height(14.dp))
            // Same action as the event card's save button; the content slot supplies the icon and
            // label.
            Button(
                onClick = { addExamToCalendar(context, event) },
                modifier = Modifier.fillMaxWidth().testTag("countdown_add_calendar"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.White.copy(alpha = 0.15f), contentColor = Color.White),
                content = Slots.addToCalendarButtonContent
            )
        }
    }
}

/**
 * The tag sits on the value Text, so tests read the number itself rather than the label.
 */
@Composable
private fun CountdownUnit(value: String, label: String, tag: String, modifier: Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(12.dp), color = Color.White.copy(alpha = 0.12f)) {
        Column(modifier = Modifier.padding(vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, modifier = Modifier.testTag(tag), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
            Text(label, color = Color(0xFFCBD5E1), fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
private fun InfoLine(label: String, value: String) {
    Text(
        text = "$label: $value",
        modifier = Modifier.padding(top = 4.dp),
        color = TextSecondary,
        fontSize = 12.sp,
        lineHeight = 17.sp
    )
}

/**
 * The fill is the badge colour at 12% opacity, so the text, drawn in the full colour, stands out
 * against it.
 */
@Composable
private fun Badge(text: String, color: Color) {
    Surface(shape = RoundedCornerShape(6.dp), color = color.copy(alpha = 0.12f)) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
            color = color,
            fontSize = 10.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Fills the card width in amber with 8dp of space above it, and shows whatever text it is given.
 */
@Composable
private fun WarningBox(text: String) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        shape = RoundedCornerShape(10.dp),
        color = Color(0xFFFFFBEB),
        border = BorderStroke(1.dp, Color(0xFFFDE68A))
    ) {
        Text(text, modifier = Modifier.padding(10.dp), color = Color(0xFF92400E), fontSize = 11.5.sp, lineHeight = 16.sp)
    }
}

/**
 * Tighter than the default button padding, so several buttons fit on one card row; shared by the
 * small buttons on all cards.
 */
private val smallButtonPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)

/** One calendar event with its details and the save, portal and support actions. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExamEventCard(event: ExamScheduleEvent, onBookSupport: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // colorHex is read as an ARGB number, so it must include the alpha byte, as the 0xFF literals
    // in this file do. The colour tints both the category badge and the date line.
    val categoryColor = Color(event.category.colorHex)
    // The id suffix makes each card's tag unique within a list of events.
    Card(
        modifier = modifier.fillMaxWidth().testTag("event_card_${event.id}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Badge(event.category.label, categoryColor)
                Spacer(Modifier.width(6.dp))
                Badge(event.examCode, ItalianNavy)
            }
            Spacer(Modifier.height(8.dp))
            Text(event.eventTitle, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
            Text(event.targetDate, modifier = Modifier.padding(top = 2.dp), color = categoryColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            InfoLine("Kayıt", event.registrationPeriod)
            InfoLine("Hedef Kitle", event.targetAudience)
            InfoLine("Sınav Şekli", event.examMode)
            InfoLine("Merkezler", event.locations.joinToString(", "))
            InfoLine("Ücret", event.registrationFee)
            InfoLine("Durum", event.availability)
            InfoLine("Düzenleyen", event.organizer)
            WarningBox(event.technicalWarnings)
            Spacer(Modifier.height(10.dp))
            // FlowRow moves buttons that do not fit onto the next line instead of squeezing them.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = { addExamToCalendar(context, event) },
                    modifier = Modifier.testTag("event_save_${event.id}"),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = smallButtonPadding,
                    content = Slots.saveToCalendarButtonContent
                )
                OutlinedButton(
                    onClick = { openUrl(context, event.officialSourceUrl) },
                    modifier = Modifier.testTag("event_portal_${event.id}"),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = smallButtonPadding,
                    content = Slots.registrationPortalButtonContent
                )
                // The label passed up joins code and title with an en dash, for example "CODE –
                // Title".
                Button(
                    onClick = { onBookSupport("${event.examCode} – ${event.eventTitle}") },
                    modifier = Modifier.testTag("event_support_${event.id}"),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = smallButtonPadding,
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta, contentColor = Color.White),
                    content = Slots.registrationSupportButtonContent
                )
            }
        }
    }
}

/** One registration window; critical windows carry the 'KRİTİK DÖNEM' badge. */
@Composable
fun RegistrationPeriodCard(period: RegistrationPeriodItem, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Critical windows get a red border in place of the usual card border.
    Card(
        modifier = modifier.fillMaxWidth().testTag("period_card_${period.id}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, if (period.isCritical) Color(0xFFFCA5A5) else SurfaceCardBorder)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Badge(period.examCode, ItalianNavy)
                // The spacer and badge are added only for critical periods, so non-critical cards
                // end the row at the exam code badge.
                if (period.isCritical) {
                    Spacer(Modifier.width(6.dp))
                    Surface(shape = RoundedCornerShape(6.dp), color = Color(0xFFFEE2E2), content = Slots.criticalPeriodBadgeContent)
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(period.periodName, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 19.sp)
            InfoLine("Kayıt Penceresi", period.openWindow)
            InfoLine("Oturum", period.examDate)
            InfoLine("Hedef Kitle", period.audience)
            InfoLine("Ücret", period.fee)
            InfoLine("Dönem", period.deadlineMonth)
            WarningBox(period.technicalNote)
            // The button shows the organizer's name but opens officialLink through openUrl.
            TextButton(
                onClick = { openUrl(context, period.officialLink) },
                modifier = Modifier.testTag("period_portal_${period.id}"),
                contentPadding = smallButtonPadding
            ) {
                Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null, modifier = Modifier.size(14.dp), tint = ItalianNavy)
                Spacer(Modifier.width(4.dp))
                Text(period.organizerName, color = ItalianNavy, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The test-centre search over name and city, with its clear button. */
@Composable
fun TestCenterSearchField(query: String, onQueryChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // The field is controlled: it shows only query, so typing has no effect unless the caller
    // stores the value passed to onQueryChange. The clear button exists only while query is
    // non-empty, and it sends an empty string through the same callback.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth().testTag("center_search"),
        placeholder = { Text("Merkez adı veya şehir ara…", fontSize = 13.sp) },
        leadingIcon = Slots.searchIconContent,
        trailingIcon = if (query.isNotEmpty()) {
            { IconButton(onClick = { onQueryChange("") }, content = Slots.clearIconContent) }
        } else null,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = appTextFieldColors()
    )
}

/** One test centre with its venue details, the map action and the registration support action. */
@Composable
fun TestCenterCard(center: ExamTestCenter, onBookSupport: (String) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Card(
        modifier = modifier.fillMaxWidth().testTag("center_card_${center.id}"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Badge(center.centerType.label, Color(center.centerType.badgeColorHex))
                Spacer(Modifier.width(6.dp))
                Text("${center.city} • ${center.countryName}", color = TextSecondary, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(8.dp))
            Text(center.centerName, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 19.sp)
            InfoLine("Sınavlar", center.supportedExams.joinToString(", "))
            InfoLine("Adres", center.address)
            InfoLine("Ulaşım", center.directions)
            Text("Gerekli Belgeler", modifier = Modifier.padding(top = 8.dp), color = TextPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // Each document and each rule becomes its own bullet line; an empty list leaves the
            // heading with nothing under it.
            center.requiredDocuments.forEach { Text("• $it", color = TextSecondary, fontSize = 12.sp, lineHeight = 17.sp) }
            Text("Merkez Kuralları", modifier = Modifier.padding(top = 8.dp), color = TextPrimary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            center.localRules.forEach { Text("• $it", color = TextSecondary, fontSize = 12.sp, lineHeight = 17.sp) }
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                shape = RoundedCornerShape(10.dp),
                color = ItalianOlive.copy(alpha = 0.08f)
            ) {
                // availabilityNote is shown after a fixed prefix, in olive on a faint olive fill.
                Text("Kayıt İpucu: ${center.availabilityNote}", modifier = Modifier.padding(10.dp), color = ItalianOlive, fontSize = 11.5.sp, lineHeight = 16.sp)
            }
            Spacer(Modifier.height(10.dp))
            // A plain Row, unlike the event card's FlowRow, so these two buttons stay on one line
            // and never wrap.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    onClick = { openMap(context, center.placeId) },
                    modifier = Modifier.testTag("center_map_${center.id}"),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = smallButtonPadding,
                    content = Slots.showLocationButtonContent
                )
                // Sends "<centre name> Sınav Kaydı" upward as the support label.
                Button(
                    onClick = { onBookSupport("${center.centerName} Sınav Kaydı") },
                    modifier = Modifier.testTag("center_support_${center.id}"),
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = smallButtonPadding,
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White),
                    content = Slots.centerRegistrationSupportButtonContent
                )
            }
        }
    }
}

/** The wide call-to-action under the test centres. */
@Composable
fun TestCenterConsultButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Fixed at 50dp tall across the full width; its content slot uses a larger icon and text than
    // the small card buttons.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(50.dp).testTag("center_consult"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta, contentColor = Color.White),
        content = Slots.testCenterConsultButtonContent
    )
}

/** Sets the calendar filters back to 'Tümü'. */
@Composable
fun FilterResetButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The reset itself is left to onClick; this only draws the terracotta text button.
    TextButton(
        onClick = onClick,
        modifier = modifier.testTag("filters_reset"),
        colors = ButtonDefaults.textButtonColors(contentColor = ItalianTerracotta),
        content = Slots.resetFiltersButtonContent
    )
}
