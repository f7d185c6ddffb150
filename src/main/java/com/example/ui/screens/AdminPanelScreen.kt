/*
 * Renders a PIN-gated admin screen. Without authentication it shows only a PIN form, which passes
 * the trimmed entry to onLogin. Once authenticated it shows a top bar, an optional notification
 * strip, four section tiles with record counts and one shared LazyColumn whose content changes
 * with the selected section. The section builders add items to that LazyColumn and hand every user
 * action back through the screen's callbacks. AdminPanelScreen owns the only local state: the
 * selected section, the news and university forms, the university being edited and any pending
 * news or housing deletion. News and housing deletions go through a confirmation dialog driven by
 * those pending values, while appointments and universities are deleted directly.
 */
package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.AppointmentEntity
import com.example.data.local.HousingInquiryEntity
import com.example.data.local.NewsEntity
import com.example.data.local.UniversityEntity
import com.example.ui.components.FormSectionHeader
import com.example.ui.components.appTextFieldColors
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import kotlinx.coroutines.launch

/**
 * Declaration order sets the order of the section tiles, since the tile row loops over entries;
 * label is shown on the tile and tag becomes the tile's test tag.
 */
private enum class AdminSection(val label: String, val tag: String) {
    NEWS("Haberler", "admin_section_news"),
    APPOINTMENTS("Randevular", "admin_section_appointments"),
    UNIVERSITIES("Üniversiteler", "admin_section_universities"),
    HOUSING("Konaklama", "admin_section_housing")
}

/** The categories ItalyadaNewsSyncService assigns to news. */
private val NEWS_CATEGORIES = listOf(
    "Vize & Konsolosluk", "Sınavlar (IMAT/TOLC)", "Burslar (DSU)", "Yaşam & Konaklama", "Üniversite & Başvuru"
)

/** University form fields: the UniversityEntity field name (also the tag suffix) and its label. */
private val UNIVERSITY_FIELDS = listOf(
    "name" to "Üniversite Adı *",
    "italianName" to "İtalyanca Adı",
    "city" to "Şehir *",
    "type" to "Tür (Devlet / Özel)",
    "worldRank" to "Dünya Sıralaması",
    "popularPrograms" to "Popüler Programlar",
    "language" to "Eğitim Dili",
    "level" to "Seviye (Lisans / Yüksek Lisans)",
    "annualTuition" to "Yıllık Ücret",
    "scholarshipInfo" to "Burs Bilgisi",
    "admissionExam" to "Giriş Sınavı",
    "applicationPeriod" to "Başvuru Dönemi",
    "description" to "Açıklama"
)

/**
 * Produces the string map that the university form edits. Its keys must match the first elements
 * of UNIVERSITY_FIELDS and the keys read by universityFromForm, or a field would start empty in
 * edit mode or be dropped on save.
 */
private fun UniversityEntity.toForm(): Map<String, String> = mapOf(
    "name" to name, "italianName" to italianName, "city" to city, "type" to type,
    "worldRank" to worldRank, "popularPrograms" to popularPrograms, "language" to language,
    "level" to level, "annualTuition" to annualTuition, "scholarshipInfo" to scholarshipInfo,
    "admissionExam" to admissionExam, "applicationPeriod" to applicationPeriod, "description" to description
)

/**
 * Builds the entity back from the form map and trims each value. Callers supply id and isFavorite
 * because the form doesn't hold them, so an edit keeps the existing id and favorite flag.
 */
private fun universityFromForm(id: Int, form: Map<String, String>, isFavorite: Boolean): UniversityEntity {
    // A key can be missing when adding a new university, because the map starts empty and gains a
    // key only once its field is typed into; orEmpty turns that into an empty string.
    fun v(key: String) = form[key].orEmpty().trim()
    return UniversityEntity(
        id = id, name = v("name"), italianName = v("italianName"), city = v("city"), type = v("type"),
        worldRank = v("worldRank"), popularPrograms = v("popularPrograms"), language = v("language"),
        level = v("level"), annualTuition = v("annualTuition"), scholarshipInfo = v("scholarshipInfo"),
        admissionExam = v("admissionExam"), applicationPeriod = v("applicationPeriod"),
        description = v("description"), isFavorite = isFavorite
    )
}

/**
 * Content management panel behind a PIN: news, appointments, universities and housing requests.
 * Every change goes through the callbacks; the panel only keeps form and dialog state.
 */
@Composable
fun AdminPanelScreen(
    isAdminAuthenticated: Boolean,
    adminNotificationMessage: String?,
    newsList: List<NewsEntity>,
    appointments: List<AppointmentEntity>,
    universities: List<UniversityEntity>,
    housingInquiries: List<HousingInquiryEntity>,
    onLogin: (String) -> Unit,
    onLogout: () -> Unit,
    onClearNotification: () -> Unit,
    onAddNews: (String, String, String, String, String, Boolean, Boolean) -> Unit,
    onDeleteNews: (Long) -> Unit,
    onApproveAppointment: (AppointmentEntity) -> Unit,
    onRejectAppointment: (AppointmentEntity) -> Unit,
    onDeleteAppointment: (Long) -> Unit,
    onUpdateUniversity: (UniversityEntity) -> Unit,
    onAddUniversity: (UniversityEntity) -> Unit,
    onDeleteUniversity: (Int) -> Unit,
    onDeleteHousing: (Long) -> Unit,
    onReturnHome: () -> Unit,
    isSyncingNews: Boolean,
    onSyncNews: () -> Unit
) {
    // Returning here skips every remember call below. On logout the remembered forms, edit target
    // and pending deletions leave composition, so a later login starts from empty state.
    if (!isAdminAuthenticated) {
        AdminLogin(adminNotificationMessage, onLogin, onReturnHome)
        return
    }
    // The context is passed to the housing card content and to its email and WhatsApp actions.
    val context = LocalContext.current
    // One list state is shared by all four sections, so switching sections or starting an edit
    // scrolls it back to item 0 explicitly.
    val listState = rememberLazyListState()
    // Needed because scrollToItem is a suspend call and the click handlers that trigger it are not
    // coroutines.
    val scope = rememberCoroutineScope()
    // Only the selected section is saved across activity recreation; the form and dialog state
    // below uses plain remember and comes back empty.
    var section by rememberSaveable { mutableStateOf(AdminSection.NEWS) }
    // Pending deletions are kept as MutableState objects rather than delegated vars, so the card
    // content they are passed to can both read and set them. A non-null value opens the matching
    // dialog at the end of this function.
    val newsToDelete = remember { mutableStateOf<NewsEntity?>(null) }
    val housingToDelete = remember { mutableStateOf<HousingInquiryEntity?>(null) }
    val newsForm = remember { NewsFormState() }
    // University form values are keyed by UNIVERSITY_FIELDS names. It is a snapshot state map, so
    // writing a key recomposes the field that reads it.
    val uniForm = remember { mutableStateMapOf<String, String>() }
    // Null means the form adds a new university. Non-null means it edits this entity and keeps its
    // id and favorite flag on save.
    var editingUni by remember { mutableStateOf<UniversityEntity?>(null) }
    var uniError by remember { mutableStateOf<String?>(null) }

    Column(Modifier.fillMaxSize().background(SoftCreamBackground)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(ItalianNavy).padding(horizontal = 4.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onReturnHome, modifier = Modifier.testTag("admin_back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri", tint = Color.White)
            }
            Icon(Icons.Default.AdminPanelSettings, contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(6.dp))
            // weight(1f) gives the title the leftover width, which pushes the logout button to the
            // end of the bar.
            Text("Yönetici Paneli", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            TextButton(onClick = onLogout, modifier = Modifier.testTag("admin_logout")) {
                Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null, tint = Color.White, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text("Çıkış", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 13.sp)
            }
        }

        // The same message value is shown as a red error box on the login form. Here it is an
        // olive strip that stays until onClearNotification runs and the caller passes null.
        adminNotificationMessage?.let { message ->
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp).testTag("admin_message"),
                shape = RoundedCornerShape(10.dp),
                color = ItalianOlive.copy(alpha = 0.12f)
            ) {
                Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(message, color = ItalianOlive, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                    IconButton(onClick = onClearNotification, modifier = Modifier.testTag("admin_message_close")) {
                        Icon(Icons.Default.Close, contentDescription = "Kapat", tint = ItalianOlive, modifier = Modifier.size(16.dp))
                    }
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Each tile shows the size of the list its section renders; for example, with 3 news
            // items the Haberler tile shows 3.
            AdminSection.entries.forEach { item ->
                val count = when (item) {
                    AdminSection.NEWS -> newsList.size
                    AdminSection.APPOINTMENTS -> appointments.size
                    AdminSection.UNIVERSITIES -> universities.size
                    AdminSection.HOUSING -> housingInquiries.size
                }
                SectionTile(item.label, count, section == item, Modifier.weight(1f).testTag(item.tag)) {
                    section = item
                    // Scrolling to item 0 stops the shared list state from applying the previous
                    // section's offset to different content.
                    scope.launch { listState.scrollToItem(0) }
                }
            }
        }

        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().weight(1f).testTag("admin_list"),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each branch adds only its own section's items, so the LazyColumn holds one section
            // at a time.
            when (section) {
                AdminSection.NEWS -> newsSection(newsForm, newsList, newsToDelete, isSyncingNews, onSyncNews, onAddNews)
                AdminSection.APPOINTMENTS -> appointmentSection(appointments, onApproveAppointment, onRejectAppointment, onDeleteAppointment)
                // onEdit clears the map before copying the chosen university into it, so no value
                // from an earlier edit is left behind. It also clears the error and scrolls to the
                // top, where the form sits. onCancelEdit and a successful onSave both return the
                // form to empty add mode.
                AdminSection.UNIVERSITIES -> universitySection(
                    universities = universities,
                    form = uniForm,
                    editing = editingUni,
                    error = uniError,
                    onEdit = { uni ->
                        editingUni = uni
                        uniError = null
                        uniForm.clear()
                        uniForm.putAll(uni.toForm())
                        scope.launch { listState.scrollToItem(0) }
                    },
                    onCancelEdit = {
                        editingUni = null
                        uniError = null
                        uniForm.clear()
                    },
                    onSave = {
                        if (uniForm["name"].isNullOrBlank() || uniForm["city"].isNullOrBlank()) {
                            // A blank or whitespace-only name or city stops the save and keeps
                            // what was typed. The message stays until a successful save, a cancel
                            // or a new edit clears it.
                            uniError = "Üniversite adı ve şehir alanları zorunludur."
                        } else {
                            // Copied into a local because editingUni is a delegated property, and
                            // the smart cast to non-null needs a stable value.
                            val editing = editingUni
                            if (editing != null) {
                                onUpdateUniversity(universityFromForm(editing.id, uniForm, editing.isFavorite))
                            } else {
                                // The new id is one more than the largest id in the list this
                                // screen received, or 1 when the list is empty; ids 2, 5 and 9
                                // give 10.
                                val nextId = (universities.maxOfOrNull { it.id } ?: 0) + 1
                                onAddUniversity(universityFromForm(nextId, uniForm, false))
                            }
                            // Resetting after either callback puts the form back in add mode with
                            // no error.
                            editingUni = null
                            uniError = null
                            uniForm.clear()
                        }
                    },
                    onDelete = onDeleteUniversity
                )
                AdminSection.HOUSING -> {
                    // The empty message is its own item, added before the items call, which then
                    // contributes nothing.
                    if (housingInquiries.isEmpty()) item { EmptyText("Henüz konaklama talebi yok.") }
                    items(housingInquiries, key = { "housing_${it.id}" }) { housing ->
                        Card(
                            modifier = Modifier.fillMaxWidth().testTag("admin_housing_${housing.id}"),
                            shape = RoundedCornerShape(14.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            border = BorderStroke(1.dp, SurfaceCardBorder)
                        ) {
                            // housingToDelete and the context go into the card content; the dialog
                            // at the bottom opens whenever housingToDelete holds a value.
                            HousingCardContent(housing, housingToDelete, context)
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 12.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                OutlinedButton(
                                    onClick = remember(housing) { OpenEmailAction(context, housing) },
                                    modifier = Modifier.weight(1f).testTag("housing_email_${housing.id}"),
                                    shape = RoundedCornerShape(8.dp)
                                ) {
                                    Icon(Icons.Default.Email, contentDescription = null, modifier = Modifier.size(14.dp), tint = ItalianNavy)
                                    Spacer(Modifier.width(4.dp))
                                    Text("E-posta", fontSize = 11.sp, color = ItalianNavy, fontWeight = FontWeight.Bold)
                                }
                                Button(
                                    onClick = remember(housing) { OpenWhatsAppAction(context, housing) },
                                    modifier = Modifier.weight(1f).testTag("housing_whatsapp_${housing.id}"),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366))
                                ) {
                                    Text("WhatsApp", fontSize = 11.sp, color = Color.White, fontWeight = FontWeight.Bold)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The dialogs sit outside the Column and appear over the whole panel. Confirming deletes by id
    // and then clears the pending value, which closes the dialog; dismissing only clears it.
    newsToDelete.value?.let { news ->
        ConfirmDeleteDialog(
            title = "Haberi Sil",
            message = "'${news.title}' haberi kalıcı olarak silinsin mi?",
            onConfirm = {
                onDeleteNews(news.id)
                newsToDelete.value = null
            },
            onDismiss = { newsToDelete.value = null }
        )
    }
    // Housing follows the same confirm-then-clear flow, and its message names the student and
    // target city from the pending inquiry.
    housingToDelete.value?.let { housing ->
        ConfirmDeleteDialog(
            title = "Konaklama Talebini Sil",
            message = "${housing.studentName} adlı öğrencinin ${housing.targetCity} konaklama talebi silinsin mi?",
            onConfirm = {
                onDeleteHousing(housing.id)
                housingToDelete.value = null
            },
            onDismiss = { housingToDelete.value = null }
        )
    }
}

/**
 * Shown instead of the panel while not authenticated. The PIN survives recreation through
 * rememberSaveable and is trimmed before onLogin, so surrounding spaces don't count. Any non-null
 * message appears under the button as a red error box.
 */
@Composable
private fun AdminLogin(message: String?, onLogin: (String) -> Unit, onReturnHome: () -> Unit) {
    var pin by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().background(SoftCreamBackground).verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        IconButton(onClick = onReturnHome, modifier = Modifier.testTag("admin_back")) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri", tint = ItalianNavy)
        }
        Spacer(Modifier.height(12.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, SurfaceCardBorder)
        ) {
            Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    modifier = Modifier.size(56.dp).clip(CircleShape).background(ItalianNavy.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Lock, contentDescription = null, tint = ItalianNavy, modifier = Modifier.size(28.dp))
                }
                Spacer(Modifier.height(12.dp))
                Text("Yönetici Girişi", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(
                    "Haber, randevu, üniversite ve konaklama kayıtlarını yönetmek için yönetici şifresini girin.",
                    color = TextSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp)
                )
                Spacer(Modifier.height(16.dp))
                // The password transformation only masks what is displayed; pin still holds the
                // plain text.
                OutlinedTextField(
                    value = pin,
                    onValueChange = { pin = it },
                    label = { Text("Yönetici Şifresi") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    colors = appTextFieldColors(),
                    shape = RoundedCornerShape(12.dp),
                    modifier = Modifier.fillMaxWidth().testTag("admin_pin")
                )
                Spacer(Modifier.height(12.dp))
                Button(
                    onClick = { onLogin(pin.trim()) },
                    modifier = Modifier.fillMaxWidth().height(48.dp).testTag("admin_login"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy)
                ) {
                    Text("Giriş Yap", color = Color.White, fontWeight = FontWeight.Bold)
                }
                message?.let {
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp).testTag("admin_message"),
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFFFEE2E2)
                    ) {
                        Text(it, modifier = Modifier.padding(10.dp), color = Color(0xFFB91C1C), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

/**
 * A selected tile inverts to a navy fill with white text, and its border matches the fill.
 * clickable comes after clip, so the ripple stays inside the rounded shape. It also comes before
 * padding, so the padded area responds to taps.
 */
@Composable
private fun SectionTile(label: String, count: Int, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) ItalianNavy else Color.White)
            .border(1.dp, if (selected) ItalianNavy else SurfaceCardBorder, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("$count", color = if (selected) Color.White else ItalianNavy, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(label, color = if (selected) Color.White else TextSecondary, fontSize = 10.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
    }
}

/**
 * Holds the news form fields as snapshot state, so each lazy item that reads a field recomposes
 * when that field changes. Because AdminPanelScreen creates it with remember, what was typed
 * survives items scrolling out of view.
 */
private class NewsFormState {
    var title by mutableStateOf("")
    /**
     * Starts on the last entry of NEWS_CATEGORIES.
     */
    var category by mutableStateOf(NEWS_CATEGORIES.last())
    var summary by mutableStateOf("")
    var content by mutableStateOf("")
    var url by mutableStateOf("")
    var important by mutableStateOf(false)
    var pinned by mutableStateOf(false)
    /**
     * This is the validation message; newsSection adds an error item only while it is non-null.
     */
    var error by mutableStateOf<String?>(null)

    /**
     * Category is left untouched, so the next announcement starts with the category chosen last.
     */
    fun reset() {
        title = ""; summary = ""; content = ""; url = ""
        important = false; pinned = false; error = null
    }
}

/**
 * Adds the news items in this order: sync button, form header, title, category chips, summary,
 * content, URL, two switches, an optional error, the submit button, a count heading and then one
 * card per news entry.
 */
@OptIn(ExperimentalLayoutApi::class)
private fun LazyListScope.newsSection(
    form: NewsFormState,
    newsList: List<NewsEntity>,
    newsToDelete: MutableState<NewsEntity?>,
    isSyncingNews: Boolean,
    onSyncNews: () -> Unit,
    onAddNews: (String, String, String, String, String, Boolean, Boolean) -> Unit
) {
    item {
        // The button is disabled while isSyncingNews is true, so no second sync starts from here
        // until the caller clears the flag; meanwhile a spinner and progress label replace the
        // icon.
        Button(
            onClick = onSyncNews,
            enabled = !isSyncingNews,
            modifier = Modifier.fillMaxWidth().testTag("admin_sync"),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta)
        ) {
            if (isSyncingNews) {
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(8.dp))
                Text("Senkronize ediliyor...", color = Color.White, fontWeight = FontWeight.Bold)
            } else {
                Icon(Icons.Default.Sync, contentDescription = null, tint = Color.White, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(8.dp))
                Text("Siteden Senkronize Et", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
    item { FormSectionHeader("YENİ HABER", "Duyuru Yayınla", ItalianNavy, Icons.Default.Add) }
    item { AdminField(form.title, { form.title = it }, "Başlık *", "news_form_title") }
    item {
        // FlowRow wraps the chips onto new lines when they don't fit. The chip selected is the one
        // equal to form.category, so exactly one shows as selected.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            NEWS_CATEGORIES.forEach { cat ->
                FilterChip(
                    selected = form.category == cat,
                    onClick = { form.category = cat },
                    label = { Text(cat, fontSize = 11.sp) },
                    modifier = Modifier.testTag("news_form_category_$cat"),
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = ItalianNavy,
                        selectedLabelColor = Color.White
                    )
                )
            }
        }
    }
    item { AdminField(form.summary, { form.summary = it }, "Özet *", "news_form_summary") }
    // Content is the only multi-line news field, and AdminField gives it at least three lines.
    item { AdminField(form.content, { form.content = it }, "İçerik", "news_form_content", singleLine = false) }
    item { AdminField(form.url, { form.url = it }, "Kaynak URL", "news_form_url", keyboardType = KeyboardType.Uri) }
    item { AdminSwitch("Önemli duyuru", form.important, { form.important = it }, "news_form_important") }
    item { AdminSwitch("Başa sabitle", form.pinned, { form.pinned = it }, "news_form_pinned") }
    // The error stays visible until a successful submit calls reset; editing a field does not
    // clear it.
    form.error?.let { item { ErrorText(it, "news_form_error") } }
    item {
        Button(
            onClick = {
                if (form.title.isBlank() || form.summary.isBlank()) {
                    form.error = "Başlık ve özet alanları zorunludur."
                } else {
                    // Title and summary must be non-blank. All text values are trimmed and passed
                    // in the order title, category, summary, content, url, then the important and
                    // pinned flags. reset runs after the callback, so the values are read before
                    // they are cleared.
                    onAddNews(form.title.trim(), form.category, form.summary.trim(), form.content.trim(), form.url.trim(), form.important, form.pinned)
                    form.reset()
                }
            },
            modifier = Modifier.fillMaxWidth().testTag("news_form_submit"),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy)
        ) {
            Text("Haberi Yayınla", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
    item { ListTitle("Yayındaki Haberler (${newsList.size})") }
    // Keys combine a section prefix with the entity id, so cards keep their identity as the list
    // changes.
    items(newsList, key = { "news_${it.id}" }) { news ->
        val card = remember(news) { NewsCardContent(news, newsToDelete) }
        Card(
            modifier = Modifier.fillMaxWidth().testTag("admin_news_${news.id}"),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, SurfaceCardBorder)
        ) {
            // card is rebuilt only when the news value changes. It is invoked with the Card's
            // column scope to draw the card body and was given newsToDelete for the confirmation
            // dialog.
            card(this)
        }
    }
}

/**
 * Lists appointments with approve, reject and delete buttons. Each button calls its callback at
 * once with no confirmation: approve and reject pass the whole entity, delete passes only its id.
 */
private fun LazyListScope.appointmentSection(
    appointments: List<AppointmentEntity>,
    onApprove: (AppointmentEntity) -> Unit,
    onReject: (AppointmentEntity) -> Unit,
    onDelete: (Long) -> Unit
) {
    item { ListTitle("Randevu Talepleri (${appointments.size})") }
    if (appointments.isEmpty()) item { EmptyText("Henüz randevu talebi yok.") }
    items(appointments, key = { "appt_${it.id}" }) { appt ->
        val statusColor = when {
            // Status color is chosen by prefix. Text starting with Onaylandı is olive and text
            // starting with Reddedildi is red. Anything else, an empty status included, is
            // terracotta. A status of Onaylandı followed by more words is still olive.
            appt.status.startsWith("Onaylandı") -> ItalianOlive
            appt.status.startsWith("Reddedildi") -> Color(0xFFB91C1C)
            else -> ItalianTerracotta
        }
        Card(
            modifier = Modifier.fillMaxWidth().testTag("admin_appt_${appt.id}"),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, SurfaceCardBorder)
        ) {
            Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(appt.studentName, color = ItalianNavy, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                DetailLine("E-posta", appt.studentEmail)
                DetailLine("Telefon", appt.studentPhone)
                DetailLine("Konu", appt.consultationTopic)
                DetailLine("Tarih", "${appt.appointmentDate} • ${appt.appointmentTime}")
                DetailLine("Görüşme", appt.meetingType)
                // The note line is left out when notes are blank.
                if (appt.notes.isNotBlank()) DetailLine("Not", appt.notes)
                // The badge fills with the status color at 12% alpha and draws its text in the
                // full color.
                Surface(shape = RoundedCornerShape(6.dp), color = statusColor.copy(alpha = 0.12f), modifier = Modifier.padding(top = 4.dp)) {
                    Text(appt.status, color = statusColor, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp))
                }
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    SmallAction("Onayla", ItalianOlive, "appt_approve_${appt.id}", Modifier.weight(1f)) { onApprove(appt) }
                    SmallAction("Reddet", ItalianTerracotta, "appt_reject_${appt.id}", Modifier.weight(1f)) { onReject(appt) }
                    SmallAction("Sil", Color(0xFFB91C1C), "appt_delete_${appt.id}", Modifier.weight(1f)) { onDelete(appt.id) }
                }
            }
        }
    }
}

/**
 * Renders the add/edit form from UNIVERSITY_FIELDS and then the registered universities. It only
 * writes form values and forwards button presses. Validation, id choice and reset stay in the
 * onSave, onEdit and onCancelEdit lambdas that AdminPanelScreen supplies.
 */
private fun LazyListScope.universitySection(
    universities: List<UniversityEntity>,
    form: MutableMap<String, String>,
    editing: UniversityEntity?,
    error: String?,
    onEdit: (UniversityEntity) -> Unit,
    onCancelEdit: () -> Unit,
    onSave: () -> Unit,
    onDelete: (Int) -> Unit
) {
    // Header wording depends on editing: add mode shows a new-record title, and edit mode shows
    // the university's name.
    item {
        FormSectionHeader(
            if (editing == null) "YENİ KAYIT" else "DÜZENLEME",
            if (editing == null) "Üniversite Ekle" else "${editing.name} Düzenle",
            ItalianNavy,
            Icons.Default.School
        )
    }
    // Field keys use a uni_field_ prefix and cards use uni_, so within this one list a key like
    // uni_field_name never equals a card key like uni_5. Description is the only multi-line field.
    items(UNIVERSITY_FIELDS, key = { "uni_field_${it.first}" }) { (field, label) ->
        AdminField(form[field].orEmpty(), { form[field] = it }, label, "uni_form_$field", singleLine = field != "description")
    }
    // The error item appears only while the caller's uniError is non-null.
    error?.let { item { ErrorText(it, "uni_form_error") } }
    item {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = onSave,
                modifier = Modifier.weight(1f).testTag("uni_form_save"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy)
            ) {
                Text(if (editing == null) "Üniversite Ekle" else "Değişiklikleri Kaydet", color = Color.White, fontWeight = FontWeight.Bold)
            }
            // The cancel button appears only in edit mode, since add mode has no edit to leave.
            if (editing != null) {
                OutlinedButton(onClick = onCancelEdit, modifier = Modifier.testTag("uni_form_cancel"), shape = RoundedCornerShape(12.dp)) {
                    Text("Vazgeç", color = ItalianNavy)
                }
            }
        }
    }
    item { ListTitle("Kayıtlı Üniversiteler (${universities.size})") }
    // Each card offers edit, which loads the entity into the form above, and an immediate delete
    // by id with no confirmation.
    items(universities, key = { "uni_${it.id}" }) { uni ->
        Card(
            modifier = Modifier.fillMaxWidth().testTag("admin_uni_${uni.id}"),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, SurfaceCardBorder)
        ) {
            Column(Modifier.padding(14.dp)) {
                Text(uni.name, color = ItalianNavy, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text("${uni.city} • ${uni.type} • ${uni.language}", color = TextSecondary, fontSize = 11.sp)
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    SmallAction("Düzenle", ItalianNavy, "uni_edit_${uni.id}", Modifier.weight(1f)) { onEdit(uni) }
                    SmallAction("Sil", Color(0xFFB91C1C), "uni_delete_${uni.id}", Modifier.weight(1f)) { onDelete(uni.id) }
                }
            }
        }
    }
}

/**
 * One text field serves both forms. Multi-line fields get a three-line minimum height, and
 * single-line fields get one.
 */
@Composable
private fun AdminField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    tag: String,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label, fontSize = 12.sp) },
        singleLine = singleLine,
        minLines = if (singleLine) 1 else 3,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        colors = appTextFieldColors(),
        shape = RoundedCornerShape(12.dp),
        modifier = Modifier.fillMaxWidth().testTag(tag)
    )
}

/**
 * The label takes the remaining width, so the switch sits at the end of the row.
 */
@Composable
private fun AdminSwitch(label: String, checked: Boolean, onChange: (Boolean) -> Unit, tag: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
        Switch(
            checked = checked,
            onCheckedChange = onChange,
            modifier = Modifier.testTag(tag),
            colors = SwitchDefaults.colors(checkedTrackColor = ItalianNavy)
        )
    }
}

/**
 * Border and text share the given color. Reduced content padding suits buttons that split a row by
 * weight.
 */
@Composable
private fun SmallAction(label: String, color: Color, tag: String, modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.testTag(tag),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color),
        contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp)
    ) {
        Text(label, color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Renders label and value as a single text line joined by a colon.
 */
@Composable
private fun DetailLine(label: String, value: String) {
    Text("$label: $value", color = TextPrimary, fontSize = 12.sp)
}

/**
 * Top padding adds space above each list heading.
 */
@Composable
private fun ListTitle(text: String) {
    Text(text, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 6.dp))
}

/**
 * Used in place of an empty list, with vertical padding so it doesn't crowd the heading.
 */
@Composable
private fun EmptyText(text: String) {
    Text(text, color = TextSecondary, fontSize = 12.sp, modifier = Modifier.padding(vertical = 8.dp))
}

/**
 * The tag lets each form's error be found on its own.
 */
@Composable
private fun ErrorText(text: String, tag: String) {
    Text(text, color = Color(0xFFB91C1C), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.testTag(tag))
}

/**
 * Tapping outside, pressing back and pressing Vazgeç all call onDismiss, so only the Sil button
 * runs onConfirm. That button carries the confirm_delete test tag in both dialogs.
 */
@Composable
private fun ConfirmDeleteDialog(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(message, fontSize = 13.sp) },
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.testTag("confirm_delete")) {
                Text("Sil", color = Color(0xFFB91C1C), fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Vazgeç", color = TextSecondary) }
        },
        shape = RoundedCornerShape(16.dp),
        containerColor = Color.White
    )
}
