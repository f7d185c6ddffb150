/*
 * Holds the screen state of the consultancy app and turns user and admin actions into repository
 * calls. One repository, built over the DAOs of a single AppDatabase, supplies every list, and
 * each list is turned into a StateFlow with stateIn. The university list is also joined with an
 * in-memory FilterState, so any filter setter re-runs the filtering and sorting. Write actions
 * launch in viewModelScope and, once the repository call returns, post text into one of the
 * nullable message flows; the UI clears that text with the matching dismiss or clear method.
 */
package com.example.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.AppDatabase
import com.example.data.local.AppointmentEntity
import com.example.data.local.HousingInquiryEntity
import com.example.data.local.NewsEntity
import com.example.data.local.UniversityEntity
import com.example.data.local.VisaChecklistEntity
import com.example.data.remote.ItalyadaNewsSyncService
import com.example.data.repository.ConsultancyRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel because the database lookup needs the Application; every coroutine
 * below runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
class ConsultancyViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application and viewModelScope are handed to the database factory, and the repository
     * below shares this one instance.
     */
    private val database = AppDatabase.getDatabase(application, viewModelScope)
    private val repository = ConsultancyRepository(
        universityDao = database.universityDao(),
        appointmentDao = database.appointmentDao(),
        housingDao = database.housingDao(),
        visaChecklistDao = database.visaChecklistDao(),
        newsDao = database.newsDao()
    )

    init {
        // Seed preloaded databases
        viewModelScope.launch {
            // Seeding is only launched, not awaited, so the flows declared below can emit before
            // it finishes.
            repository.ensureDataSeeded()
        }
    }

    // Navigation state
    private val _currentTab = MutableStateFlow(AppTab.HOME)
    /**
     * Read-only view of the tab; setTab is its only writer.
     */
    val currentTab: StateFlow<AppTab> = _currentTab.asStateFlow()

    // Search/filter query parameters state
    private val _filterState = MutableStateFlow(FilterState())
    /**
     * Every filter setter replaces this whole value with copy, which keeps the other criteria and
     * makes filteredUniversities recompute.
     */
    val filterState: StateFlow<FilterState> = _filterState.asStateFlow()

    // Detail university dialog state
    private val _selectedUniversity = MutableStateFlow<UniversityEntity?>(null)
    /**
     * Holds a copied entity that is not linked to the database flow, so toggleUniversityFavorite
     * has to patch it by hand; null means no university is selected.
     */
    val selectedUniversity: StateFlow<UniversityEntity?> = _selectedUniversity.asStateFlow()

    // Pre-evaluation dialog state
    private val _showPreEvaluationDialog = MutableStateFlow(false)
    val showPreEvaluationDialog: StateFlow<Boolean> = _showPreEvaluationDialog.asStateFlow()

    // Booking success message state
    private val _bookingSuccessMessage = MutableStateFlow<String?>(null)
    val bookingSuccessMessage: StateFlow<String?> = _bookingSuccessMessage.asStateFlow()

    // Housing inquiry success message state
    private val _housingSuccessMessage = MutableStateFlow<String?>(null)
    val housingSuccessMessage: StateFlow<String?> = _housingSuccessMessage.asStateFlow()

    // Admin authentication state
    private val _isAdminAuthenticated = MutableStateFlow(false)
    val isAdminAuthenticated: StateFlow<Boolean> = _isAdminAuthenticated.asStateFlow()

    /**
     * Shared by all admin actions and by the news sync, so a newer message overwrites one not yet
     * cleared by clearAdminNotification.
     */
    private val _adminNotificationMessage = MutableStateFlow<String?>(null)
    val adminNotificationMessage: StateFlow<String?> = _adminNotificationMessage.asStateFlow()

    // All universities flow
    val universities: StateFlow<List<UniversityEntity>> = repository.getUniversities()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Comes straight from its own repository query and does not depend on the showFavoritesOnly
     * filter. Like the other lists, it starts as an empty list and keeps its upstream alive for
     * five seconds after the last collector leaves.
     */
    val favoriteUniversities: StateFlow<List<UniversityEntity>> = repository.getFavoriteUniversities()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    // Search applied listing
    val filteredUniversities: StateFlow<List<UniversityEntity>> = combine(
        repository.getUniversities(),
        _filterState
    ) { unis, filter ->
        unis.filter { uni ->
            val matchSearch = filter.searchQuery.isBlank() ||
                    uni.name.contains(filter.searchQuery, ignoreCase = true) ||
                    uni.italianName.contains(filter.searchQuery, ignoreCase = true) ||
                    uni.popularPrograms.contains(filter.searchQuery, ignoreCase = true) ||
                    uni.city.contains(filter.searchQuery, ignoreCase = true)

            // The text search above passes when the query is blank or appears, ignoring case, in
            // name, italianName, popularPrograms or city, so "mil" matches a city "Milano". City
            // must equal the chosen value ignoring case, and the value "Tümü" switches this check
            // off.
            val matchCity = filter.selectedCity == "Tümü" || uni.city.equals(filter.selectedCity, ignoreCase = true)
            // Type, field, language and level use substring matching, so a chosen value also
            // matches any longer string that contains it.
            val matchType = filter.selectedType == "Tümü" || uni.type.contains(filter.selectedType, ignoreCase = true)
            // Searches the same popularPrograms text that the free-text search uses.
            val matchField = filter.selectedField == "Tümü" || uni.popularPrograms.contains(filter.selectedField, ignoreCase = true)
            val matchLang = filter.selectedLanguage == "Tümü" || uni.language.contains(filter.selectedLanguage, ignoreCase = true)
            val matchLevel = filter.selectedLevel == "Tümü" || uni.level.contains(filter.selectedLevel, ignoreCase = true)
            // Filters only when showFavoritesOnly is true; otherwise every university passes.
            val matchFav = !filter.showFavoritesOnly || uni.isFavorite

            // All criteria must hold. The survivors are then sorted, and any sortBy other than the
            // two known labels falls back to ascending id.
            matchSearch && matchCity && matchType && matchField && matchLang && matchLevel && matchFav
        }.let { filtered ->
            // Apply sorting
            when (filter.sortBy) {
                "İsim (A-Z)" -> filtered.sortedBy { it.name }
                "Şehir" -> filtered.sortedBy { it.city }
                else -> filtered.sortedBy { it.id }
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    // Appointments flow
    val appointments: StateFlow<List<AppointmentEntity>> = repository.getAppointments()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    // Housing inquiries flow
    val housingInquiries: StateFlow<List<HousingInquiryEntity>> = repository.getHousingInquiries()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    // Visa checklist items flow
    val visaChecklist: StateFlow<List<VisaChecklistEntity>> = repository.getVisaChecklist()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    // Visa completion ratio (0..1)
    val visaProgress: StateFlow<Float> = combine(
        repository.getVisaChecklist(),
        MutableStateFlow(Unit)
    ) { items, _ ->
        if (items.isEmpty()) 0f else {
            // With 3 of 4 items completed the ratio is 0.75. The empty-list check above avoids
            // 0/0, which would give NaN.
            val completedCount = items.count { it.isCompleted }
            completedCount.toFloat() / items.size.toFloat()
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = 0f
    )

    // News list flow
    val newsList: StateFlow<List<NewsEntity>> = repository.getNewsList()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * Lets syncNewsFromWeb refuse to start a second sync while one is marked running, and lets the
     * UI show progress.
     */
    private val _isSyncingNews = MutableStateFlow(false)
    val isSyncingNews: StateFlow<Boolean> = _isSyncingNews.asStateFlow()

    // ----- ACTIONS -----

    fun setTab(tab: AppTab) {
        _currentTab.value = tab
    }

    fun updateSearchQuery(query: String) {
        // The query is stored as typed, without trimming. "rom " with a trailing space therefore
        // needs that exact substring, while an all-whitespace query counts as blank.
        _filterState.value = _filterState.value.copy(searchQuery = query)
    }

    fun setCityFilter(city: String) {
        _filterState.value = _filterState.value.copy(selectedCity = city)
    }

    fun setTypeFilter(type: String) {
        _filterState.value = _filterState.value.copy(selectedType = type)
    }

    fun setFieldFilter(field: String) {
        _filterState.value = _filterState.value.copy(selectedField = field)
    }

    fun setSortBy(sort: String) {
        _filterState.value = _filterState.value.copy(sortBy = sort)
    }

    fun setLanguageFilter(lang: String) {
        _filterState.value = _filterState.value.copy(selectedLanguage = lang)
    }

    fun setLevelFilter(level: String) {
        _filterState.value = _filterState.value.copy(selectedLevel = level)
    }

    fun toggleFavoritesOnly() {
        // Flips the current flag, so two calls restore the previous filter.
        _filterState.value = _filterState.value.copy(showFavoritesOnly = !_filterState.value.showFavoritesOnly)
    }

    // University Dialog action
    fun selectUniversity(uni: UniversityEntity?) {
        // Passing null clears the selection.
        _selectedUniversity.value = uni
    }

    fun toggleUniversityFavorite(id: Int, currentFav: Boolean) {
        // The caller supplies the current value, so the new state is its negation and is not read
        // from the database.
        val nextFav = !currentFav
        // Update UI current selected university immediately
        if (_selectedUniversity.value?.id == id) {
            // Patched at once because the selected university is a copy that no list flow
            // refreshes.
            _selectedUniversity.value = _selectedUniversity.value?.copy(isFavorite = nextFav)
        }

        viewModelScope.launch {
            // The write happens asynchronously, so the dialog can show the new value before it is
            // stored.
            repository.toggleFavorite(id, nextFav)
        }
    }

    // Visa checklist action
    fun toggleVisaItem(id: Int, currentCompleted: Boolean) {
        viewModelScope.launch {
            // Same pattern as favorites: the stored value is the negation of what the caller saw.
            // visaProgress reads the same checklist query.
            repository.toggleVisaChecklist(id, !currentCompleted)
        }
    }

    fun setAllVisaChecklist(completed: Boolean) {
        viewModelScope.launch {
            // Applies one completed value to the whole checklist in a single repository call.
            repository.setAllChecklistCompleted(completed)
        }
    }

    // Pre-evaluation dialog action
    fun openPreEvaluation(open: Boolean) {
        _showPreEvaluationDialog.value = open
    }

    // Appointment booking action
    fun bookAppointment(
        name: String,
        email: String,
        phone: String,
        topic: String,
        meetingType: String,
        date: String,
        time: String,
        notes: String
    ) {
        viewModelScope.launch {
            // New bookings always start in the pending-approval status. approveAppointment and
            // rejectAppointment later overwrite it by id.
            val appt = AppointmentEntity(
                studentName = name,
                studentEmail = email,
                studentPhone = phone,
                consultationTopic = topic,
                meetingType = meetingType,
                appointmentDate = date,
                appointmentTime = time,
                notes = notes,
                status = "Bekleyen Onay (Admin Onayı Bekliyor)"
            )
            repository.bookAppointment(appt)
            // Set only after the insert returns, so a failed insert leaves no success message. The
            // message stays until dismissBookingSuccess.
            _bookingSuccessMessage.value = "Sayın $name, $date günü saat $time için $topic konulu danışmanlık randevu talebiniz alındı (Admin onayı bekleniyor)."
        }
    }

    // Admin management of appointment
    fun approveAppointment(appointment: AppointmentEntity) {
        viewModelScope.launch {
            // Only the entity's id drives the update; its studentName is used just for the admin
            // message.
            repository.updateAppointmentStatus(appointment.id, "Onaylandı (Resmi Teyit Edildi)")
            _adminNotificationMessage.value = "'${appointment.studentName}' adlı öğrencinin randevusu onaylandı."
        }
    }

    fun rejectAppointment(appointment: AppointmentEntity) {
        viewModelScope.launch {
            repository.updateAppointmentStatus(appointment.id, "Reddedildi")
            _adminNotificationMessage.value = "'${appointment.studentName}' adlı öğrencinin randevusu reddedildi."
        }
    }

    fun deleteAppointment(id: Long) {
        viewModelScope.launch {
            // The confirmation is posted only after the repository call returns.
            repository.deleteAppointment(id)
            _adminNotificationMessage.value = "Randevu kaydı silindi."
        }
    }

    // Admin database deletion action
    fun deleteHousingInquiry(id: Long) {
        viewModelScope.launch {
            repository.deleteHousingInquiry(id)
            _adminNotificationMessage.value = "Konaklama talebi silindi."
        }
    }

    // Admin university management
    fun updateUniversity(university: UniversityEntity) {
        viewModelScope.launch {
            // The whole entity is passed to the repository, and its name is echoed in the admin
            // message.
            repository.updateUniversity(university)
            _adminNotificationMessage.value = "'${university.name}' üniversite bilgileri güncellendi."
        }
    }

    fun addUniversity(university: UniversityEntity) {
        viewModelScope.launch {
            repository.insertUniversity(university)
            _adminNotificationMessage.value = "'${university.name}' veritabanına yeni üniversite olarak eklendi."
        }
    }

    fun deleteUniversity(id: Int) {
        viewModelScope.launch {
            repository.deleteUniversity(id)
            _adminNotificationMessage.value = "Üniversite kaydı silindi."
        }
    }

    fun dismissBookingSuccess() {
        _bookingSuccessMessage.value = null
    }

    // Housing inquiry booking action
    fun submitHousingInquiry(
        name: String,
        phone: String,
        email: String,
        city: String,
        type: String,
        budget: String,
        moveInDate: String,
        notes: String
    ) {
        viewModelScope.launch {
            // Built from the form strings as given; budget and move-in date are kept as text.
            val inq = HousingInquiryEntity(
                studentName = name,
                studentPhone = phone,
                studentEmail = email,
                targetCity = city,
                housingType = type,
                monthlyBudget = budget,
                moveInDate = moveInDate,
                notes = notes
            )
            repository.submitHousingInquiry(inq)
            // Posted only after submitHousingInquiry returns, and cleared by
            // dismissHousingSuccess.
            _housingSuccessMessage.value = "Teşekkürler $name, $city şehrindeki konaklama talebiniz danışman ekibimize iletildi. En kısa sürede sizinle iletişime geçeceğiz."
        }
    }

    fun dismissHousingSuccess() {
        _housingSuccessMessage.value = null
    }

    // Admin Login Authorization action
    fun authenticateAdmin(pin: String): Boolean {
        // The entered pin must exactly match one entry of this fixed list, case included.
        val validPins = listOf("1088", "1923", "italya2026")
        return if (pin in validPins) {
            // Success sets the admin flag and a welcome message. Failure only changes the message
            // and leaves the flag as it was, so an admin who is already signed in stays signed in.
            _isAdminAuthenticated.value = true
            _adminNotificationMessage.value = "Yönetici girişi başarıyla doğrulandı. consultancy.example içerik paneline hoş geldiniz."
            true
        } else {
            _adminNotificationMessage.value = "Hatalı yönetici şifresi! Lütfen tekrar deneyin."
            false
        }
    }

    // Admin logout
    fun logoutAdmin() {
        // Only clears the flag; any pending admin message is kept.
        _isAdminAuthenticated.value = false
    }

    // Clear Admin Notification messages
    fun clearAdminNotification() {
        _adminNotificationMessage.value = null
    }

    fun syncNewsFromWeb() {
        // Returns at once while a previous sync is still marked as running.
        if (_isSyncingNews.value) return
        viewModelScope.launch {
            _isSyncingNews.value = true
            try {
                val inserted = repository.syncNewsFromWeb()
                // The repository returns how many news items it inserted, and zero selects the
                // "already up to date" message.
                _adminNotificationMessage.value = if (inserted > 0) {
                    "consultancy.example üzerinden $inserted yeni haber ve bağlantı senkronize edildi."
                } else {
                    "consultancy.example haber listesi ve tüm haber linkleri güncel."
                }
            } finally {
                // Runs even when the sync throws, so the flag never stays stuck at true; in that
                // case no message is posted.
                _isSyncingNews.value = false
            }
        }
    }

    // ----- ADMIN NEWS MANAGEMENT -----

    fun addNews(
        title: String,
        category: String,
        summary: String,
        content: String,
        sourceUrl: String,
        isImportant: Boolean,
        isPinned: Boolean
    ) {
        viewModelScope.launch {
            // Automatically format date
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale("tr"))
            val createdDate = sdf.format(Date())
            // The entered URL is passed together with the title to the sync service's resolver,
            // and the resolver's result is what gets stored.
            val validUrl = ItalyadaNewsSyncService.resolveValidArticleUrl(sourceUrl, title)

            // The display date string does not sort chronologically because month names sort
            // alphabetically. createdAtEpoch stores epoch milliseconds for a numeric ordering key.
            val news = NewsEntity(
                title = title,
                category = category,
                summary = summary,
                content = content,
                sourceUrl = validUrl,
                publishDate = createdDate,
                isImportant = isImportant,
                isPinned = isPinned,
                createdAtEpoch = System.currentTimeMillis()
            )
            repository.insertNews(news)
            // Posted only after insertNews returns.
            _adminNotificationMessage.value = "Haber başarıyla yayınlandı ve 'Güncel Duyurular' akışına eklendi."
        }
    }

    fun updateNews(news: NewsEntity) {
        viewModelScope.launch {
            // Stores the edited entity as given, then confirms to the admin.
            repository.updateNews(news)
            _adminNotificationMessage.value = "Haber güncellendi."
        }
    }

    fun deleteNews(id: Long) {
        viewModelScope.launch {
            // The confirmation follows only once the delete call has returned.
            repository.deleteNews(id)
            _adminNotificationMessage.value = "Haber listeden silindi."
        }
    }
}
