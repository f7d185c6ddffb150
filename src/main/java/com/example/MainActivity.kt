/*
 * Hosts the app's whole single-activity UI: MainActivity applies the theme and hands off to
 * MainApp, which reads every screen's state from one ConsultancyViewModel and sends every user
 * action back into it. Navigation is a single currentTab value. The header, the five-item bottom
 * bar, back presses and screen callbacks all change it through setTab, and a Crossfade swaps in
 * the screen for that tab. Screens that offer a consultation first write a topic string into the
 * local appointmentPrefilledTopic and then switch to APPOINTMENT, which reads it. Two dialogs,
 * university details and pre-evaluation, are drawn after the Scaffold and are driven by view-model
 * state rather than by the tab.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.AssignmentTurnedIn
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.outlined.Apartment
import androidx.compose.material.icons.outlined.AssignmentTurnedIn
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.School
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.components.AppHeader
import com.example.ui.screens.AdminPanelScreen
import com.example.ui.screens.AppointmentScreen
import com.example.ui.screens.ExamCalendarScreen
import com.example.ui.screens.ExamPreparationScreen
import com.example.ui.screens.FaqScreen
import com.example.ui.screens.HomeScreen
import com.example.ui.screens.HousingScreen
import com.example.ui.screens.NewsScreen
import com.example.ui.screens.PreEvaluationDialog
import com.example.ui.screens.ScholarshipsScreen
import com.example.ui.screens.UniversitiesScreen
import com.example.ui.screens.UniversityDetailDialog
import com.example.ui.screens.VisaAndExamsScreen
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.MyApplicationTheme
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.ConsultancyViewModel

/**
 * The launcher activity: it shows MainApp inside the app theme.
 */
class MainActivity : ComponentActivity() {
    /**
     * Nothing is read from savedInstanceState here. State that must outlive rotation lives in the
     * ConsultancyViewModel, and viewModel() in MainApp returns the same instance from the
     * activity's ViewModelStore after a configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent makes the Compose tree the activity's content. The theme wraps MainApp, so
        // every screen and both dialogs below read their colors and typography from it.
        setContent {
            MyApplicationTheme {
                MainApp()
            }
        }
    }
}

/**
 * A caller may pass its own ConsultancyViewModel. By default viewModel() returns the instance
 * scoped to the hosting ViewModelStoreOwner, so recompositions reuse it instead of building a new
 * one.
 */
@Composable
fun MainApp(
    viewModel: ConsultancyViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
) {
    // All flows are collected here at the top rather than inside the branch that uses them. Each
    // one therefore stays collected whatever tab is showing, and any emission recomposes MainApp.
    // A flow needed by only one screen can instead be collected inside its branch, as ADMIN does
    // with housingInquiries.
    val currentTab by viewModel.currentTab.collectAsState()
    val filterState by viewModel.filterState.collectAsState()
    // filteredUniversities feeds only the UNIVERSITIES list, while allUniversities feeds HOME and
    // ADMIN, so search and filters never hide schools on the home screen or in the admin panel.
    val filteredUniversities by viewModel.filteredUniversities.collectAsState()
    val allUniversities by viewModel.universities.collectAsState()
    // The same favorites list backs HOME's favorites and the favoritesCount passed to
    // UniversitiesScreen, so both always show the same number.
    val favoriteUniversities by viewModel.favoriteUniversities.collectAsState()
    val appointments by viewModel.appointments.collectAsState()
    val visaChecklist by viewModel.visaChecklist.collectAsState()
    val visaProgress by viewModel.visaProgress.collectAsState()
    // selectedUniversity drives UniversityDetailDialog below the Scaffold. Its dismiss callback
    // and its book-consultancy callback both pass null to selectUniversity; the booking path also
    // sets the topic before clearing the selection and switching tabs.
    val selectedUniversity by viewModel.selectedUniversity.collectAsState()
    // The header and HomeScreen call openPreEvaluation with open = true. The dialog's
    // dismiss and submit paths call it with false. Submit also stores the returned topic before
    // moving to APPOINTMENT.
    val showPreEvaluation by viewModel.showPreEvaluationDialog.collectAsState()
    // Each success message is cleared from here only through the matching dismissBookingSuccess or
    // dismissHousingSuccess callback that its screen calls.
    val bookingSuccessMessage by viewModel.bookingSuccessMessage.collectAsState()
    val housingSuccessMessage by viewModel.housingSuccessMessage.collectAsState()
    val newsList by viewModel.newsList.collectAsState()
    // isAdminAuthenticated is held in the view model rather than in the ADMIN branch, so it is not
    // reset when the Crossfade removes AdminPanelScreen from composition.
    val isAdminAuthenticated by viewModel.isAdminAuthenticated.collectAsState()
    val adminNotificationMessage by viewModel.adminNotificationMessage.collectAsState()
    // NEWS and ADMIN both read isSyncingNews and both start the same syncNewsFromWeb call, so a
    // sync started on one tab shows as running on the other.
    val isSyncingNews by viewModel.isSyncingNews.collectAsState()

    // This is the topic AppointmentScreen receives as prefilledTopic, and every consultation
    // shortcut writes it just before setTab(APPOINTMENT). It is kept with remember, not
    // rememberSaveable, so it starts again at null when the activity is recreated. Nothing here
    // sets it back to null, so opening the appointment tab from the bottom bar still passes the
    // last topic written.
    var appointmentPrefilledTopic by remember { mutableStateOf<String?>(null) }

    // Catch system back press to route seamlessly to Home or close App
    BackHandler(enabled = currentTab != AppTab.HOME) {
        // Any non-home tab goes straight to HOME rather than to the previously visited tab,
        // because only currentTab is tracked and no history is kept.
        viewModel.setTab(AppTab.HOME)
    }

    // Scaffold computes innerPadding from the header and bottom bar, and the Box below applies it
    // so tab content is not drawn under either bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppHeader(
                onOpenPreEvaluation = {
                    viewModel.openPreEvaluation(open = true)
                },
                onOpenFaq = {
                    viewModel.setTab(AppTab.FAQ)
                },
                onOpenNews = {
                    viewModel.setTab(AppTab.NEWS)
                },
                onOpenAdmin = {
                    viewModel.setTab(AppTab.ADMIN)
                }
            )
        },
        bottomBar = {
            NavigationBar(
                modifier = Modifier.testTag("bottom_nav_bar"),
                containerColor = Color.White,
                tonalElevation = 8.dp,
                windowInsets = WindowInsets.navigationBars
            ) {
                // All five bottom items follow one pattern. selected compares currentTab with the
                // item's tab, the outlined icon becomes filled, and the label turns bold. FAQ,
                // NEWS, ADMIN, EXAM_PREP, EXAM_CALENDAR and SCHOLARSHIPS have no item, so while
                // one of them is showing none of the five is selected.
                NavigationBarItem(
                    selected = currentTab == AppTab.HOME,
                    onClick = { viewModel.setTab(AppTab.HOME) },
                    icon = {
                        val icon = if (currentTab == AppTab.HOME) Icons.Filled.Home else Icons.Outlined.Home
                        Icon(imageVector = icon, contentDescription = "Keşfet", modifier = Modifier.size(22.dp))
                    },
                    label = {
                        Text(
                            text = "Keşfet",
                            fontSize = 11.sp,
                            fontWeight = if (currentTab == AppTab.HOME) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.testTag("nav_item_home"),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = ItalianNavy,
                        selectedTextColor = ItalianNavy,
                        indicatorColor = ItalianNavy.copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF64748B),
                        unselectedTextColor = Color(0xFF64748B)
                    )
                )
                // Here the contentDescription differs from the visible label text, so screen
                // readers announce a different word than the one drawn under the icon.
                NavigationBarItem(
                    selected = currentTab == AppTab.UNIVERSITIES,
                    onClick = { viewModel.setTab(AppTab.UNIVERSITIES) },
                    icon = {
                        val icon = if (currentTab == AppTab.UNIVERSITIES) Icons.Filled.School else Icons.Outlined.School
                        Icon(imageVector = icon, contentDescription = "Üniversiteler", modifier = Modifier.size(22.dp))
                    },
                    label = {
                        Text(
                            text = "Okullar",
                            fontSize = 11.sp,
                            fontWeight = if (currentTab == AppTab.UNIVERSITIES) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.testTag("nav_item_universities"),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = ItalianNavy,
                        selectedTextColor = ItalianNavy,
                        indicatorColor = ItalianNavy.copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF64748B),
                        unselectedTextColor = Color(0xFF64748B)
                    )
                )
                // The selected and unselected colors are repeated for each item. A color change
                // has to be made in all five NavigationBarItemDefaults.colors blocks to keep the
                // bar uniform.
                NavigationBarItem(
                    selected = currentTab == AppTab.VISA_EXAMS,
                    onClick = { viewModel.setTab(AppTab.VISA_EXAMS) },
                    icon = {
                        val icon = if (currentTab == AppTab.VISA_EXAMS) Icons.Filled.AssignmentTurnedIn else Icons.Outlined.AssignmentTurnedIn
                        Icon(imageVector = icon, contentDescription = "Vize & Sınav", modifier = Modifier.size(22.dp))
                    },
                    label = {
                        Text(
                            text = "Vize & Sınav",
                            fontSize = 11.sp,
                            fontWeight = if (currentTab == AppTab.VISA_EXAMS) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.testTag("nav_item_visa"),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = ItalianNavy,
                        selectedTextColor = ItalianNavy,
                        indicatorColor = ItalianNavy.copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF64748B),
                        unselectedTextColor = Color(0xFF64748B)
                    )
                )
                // Compose UI tests find nodes by testTag, so renaming a tag such as
                // nav_item_housing also means changing any test that looks it up.
                NavigationBarItem(
                    selected = currentTab == AppTab.HOUSING,
                    onClick = { viewModel.setTab(AppTab.HOUSING) },
                    icon = {
                        val icon = if (currentTab == AppTab.HOUSING) Icons.Filled.Apartment else Icons.Outlined.Apartment
                        Icon(imageVector = icon, contentDescription = "Konaklama", modifier = Modifier.size(22.dp))
                    },
                    label = {
                        Text(
                            text = "Konaklama",
                            fontSize = 11.sp,
                            fontWeight = if (currentTab == AppTab.HOUSING) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.testTag("nav_item_housing"),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = ItalianNavy,
                        selectedTextColor = ItalianNavy,
                        indicatorColor = ItalianNavy.copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF64748B),
                        unselectedTextColor = Color(0xFF64748B)
                    )
                )
                // Tapping this item opens APPOINTMENT without touching appointmentPrefilledTopic.
                // The shortcuts in the screens below set the topic first.
                NavigationBarItem(
                    selected = currentTab == AppTab.APPOINTMENT,
                    onClick = { viewModel.setTab(AppTab.APPOINTMENT) },
                    icon = {
                        val icon = if (currentTab == AppTab.APPOINTMENT) Icons.Filled.CalendarMonth else Icons.Outlined.CalendarMonth
                        Icon(imageVector = icon, contentDescription = "Randevu", modifier = Modifier.size(22.dp))
                    },
                    label = {
                        Text(
                            text = "Randevu",
                            fontSize = 11.sp,
                            fontWeight = if (currentTab == AppTab.APPOINTMENT) FontWeight.Bold else FontWeight.Normal
                        )
                    },
                    modifier = Modifier.testTag("nav_item_appointment"),
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = ItalianNavy,
                        selectedTextColor = ItalianNavy,
                        indicatorColor = ItalianNavy.copy(alpha = 0.12f),
                        unselectedIconColor = Color(0xFF64748B),
                        unselectedTextColor = Color(0xFF64748B)
                    )
                )
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // Crossfade keeps the outgoing screen composed while it fades out, so the when reads
            // activeTab, the value that content was started with, instead of currentTab. A screen
            // leaves composition once its fade ends and loses any remember state of its own.
            Crossfade(targetState = currentTab, label = "tab_crossfade") { activeTab ->
                when (activeTab) {
                    AppTab.HOME -> {
                        // HOME gets the unfiltered list, and onNavigate lets the home screen
                        // switch to any tab through setTab.
                        HomeScreen(
                            universities = allUniversities,
                            favoriteUniversities = favoriteUniversities,
                            onNavigate = { tab -> viewModel.setTab(tab) },
                            onSelectUniversity = { uni -> viewModel.selectUniversity(uni) },
                            onOpenPreEvaluation = { viewModel.openPreEvaluation(open = true) },
                            onToggleFavorite = { uniId, current -> viewModel.toggleUniversityFavorite(uniId, current) },
                            onViewAllFavorites = {
                                viewModel.setTab(AppTab.UNIVERSITIES)
                                if (!filterState.showFavoritesOnly) {
                                    // toggleFavoritesOnly flips the flag, so it is called only
                                    // when the filter is off; an unconditional call would turn an
                                    // already active favorites filter off. filterState is the
                                    // value read in this composition, so the check uses the state
                                    // as it was when the button was drawn.
                                    viewModel.toggleFavoritesOnly()
                                }
                            }
                        )
                    }

                    AppTab.UNIVERSITIES -> {
                        // Each filter callback forwards straight to one view-model setter, and the
                        // result comes back through the collected filteredUniversities. Booking
                        // from a list card sets a topic such as "X Başvuru Danışmanlığı" for a
                        // university named X.
                        UniversitiesScreen(
                            universities = filteredUniversities,
                            filterState = filterState,
                            onSearchQueryChange = { query -> viewModel.updateSearchQuery(query) },
                            onCityChange = { city -> viewModel.setCityFilter(city) },
                            onTypeChange = { type -> viewModel.setTypeFilter(type) },
                            onFieldChange = { field -> viewModel.setFieldFilter(field) },
                            onSortChange = { sort -> viewModel.setSortBy(sort) },
                            onLanguageChange = { lang -> viewModel.setLanguageFilter(lang) },
                            onToggleFavoritesOnly = { viewModel.toggleFavoritesOnly() },
                            onToggleFavorite = { uniId, current -> viewModel.toggleUniversityFavorite(uniId, current) },
                            onViewDetails = { uni -> viewModel.selectUniversity(uni) },
                            onBookAppointmentFor = { uni ->
                                appointmentPrefilledTopic = "${uni.name} Başvuru Danışmanlığı"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            },
                            favoritesCount = favoriteUniversities.size
                        )
                    }

                    AppTab.VISA_EXAMS -> {
                        // A checklist toggle passes the step id and the new completion flag to
                        // toggleVisaItem, and visaProgress comes from the view model rather than
                        // being computed here. The two booking callbacks build different topics: a
                        // fixed visa topic, or "E Sınav Hazırlık Danışmanlığı" for an exam code E.
                        VisaAndExamsScreen(
                            checklist = visaChecklist,
                            visaProgress = visaProgress,
                            onToggleStep = { id, completed -> viewModel.toggleVisaItem(id, completed) },
                            onBookAppointment = {
                                appointmentPrefilledTopic = "İtalya Öğrenci Vizesi & Konsolosluk"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            },
                            onBookExamPrep = { examCode ->
                                appointmentPrefilledTopic = "$examCode Sınav Hazırlık Danışmanlığı"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            }
                        )
                    }

                    AppTab.HOUSING -> {
                        // The eight form fields are forwarded by position to submitHousingInquiry.
                        // If adjacent fields share a type, reordering parameters on either side
                        // swaps their values without a compile error.
                        HousingScreen(
                            successMessage = housingSuccessMessage,
                            onDismissSuccess = { viewModel.dismissHousingSuccess() },
                            onSubmitHousing = { name, phone, email, city, type, budget, moveInDate, notes ->
                                viewModel.submitHousingInquiry(name, phone, email, city, type, budget, moveInDate, notes)
                            }
                        )
                    }

                    AppTab.APPOINTMENT -> {
                        // prefilledTopic comes from whichever shortcut last wrote it.
                        // bookAppointment receives its eight fields by position, just as the
                        // housing form does.
                        AppointmentScreen(
                            appointments = appointments,
                            successMessage = bookingSuccessMessage,
                            onDismissSuccess = { viewModel.dismissBookingSuccess() },
                            onBookAppointment = { name, email, phone, topic, type, day, time, note ->
                                viewModel.bookAppointment(name, email, phone, topic, type, day, time, note)
                            },
                            onDeleteAppointment = { id -> viewModel.deleteAppointment(id) },
                            prefilledTopic = appointmentPrefilledTopic
                        )
                    }

                    AppTab.EXAM_PREP -> {
                        // For an exam code E this tab sets "E Sınav Hazırlık ve Kayıt
                        // Danışmanlığı". The VISA_EXAMS shortcut uses different wording, so the
                        // same exam can reach the booking form with two topics depending on where
                        // it was started.
                        ExamPreparationScreen(
                            onBookExamPrep = { examCode ->
                                appointmentPrefilledTopic = "$examCode Sınav Hazırlık ve Kayıt Danışmanlığı"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            }
                        )
                    }

                    AppTab.EXAM_CALENDAR -> {
                        // The calendar's topic gets " Danışmanlığı" appended. From here the user
                        // can also move on to EXAM_PREP or back to HOME.
                        ExamCalendarScreen(
                            onBookExamConsultancy = { examTopic ->
                                appointmentPrefilledTopic = "$examTopic Danışmanlığı"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            },
                            onNavigateToExamPrep = { viewModel.setTab(AppTab.EXAM_PREP) },
                            onReturnHome = { viewModel.setTab(AppTab.HOME) }
                        )
                    }

                    AppTab.FAQ -> {
                        // FaqScreen's topic is passed through unchanged, unlike the other screens,
                        // whose text gets a suffix here.
                        FaqScreen(
                            onNavigate = { tab -> viewModel.setTab(tab) },
                            onCustomConsultation = { topic ->
                                appointmentPrefilledTopic = topic
                                viewModel.setTab(AppTab.APPOINTMENT)
                            },
                            onReturnHome = { viewModel.setTab(AppTab.HOME) }
                        )
                    }

                    AppTab.SCHOLARSHIPS -> {
                        // A scholarship named S becomes the topic "S Danışmanlığı".
                        ScholarshipsScreen(
                            onApplyWithConsultancy = { name ->
                                appointmentPrefilledTopic = "$name Danışmanlığı"
                                viewModel.setTab(AppTab.APPOINTMENT)
                            },
                            onReturnHome = { viewModel.setTab(AppTab.HOME) }
                        )
                    }

                    AppTab.NEWS -> {
                        // A sync is started only through onSyncNews, and isSyncingNews tells the
                        // screen whether one is running.
                        NewsScreen(
                            newsList = newsList,
                            onOpenAdmin = { viewModel.setTab(AppTab.ADMIN) },
                            onReturnHome = { viewModel.setTab(AppTab.HOME) },
                            isSyncingNews = isSyncingNews,
                            onSyncNews = { viewModel.syncNewsFromWeb() }
                        )
                    }

                    AppTab.ADMIN -> {
                        // This flow is collected only inside this branch, so housing inquiries are
                        // observed only while AdminPanelScreen is composed. Collection stops when
                        // the Crossfade removes the screen.
                        val housingList by viewModel.housingInquiries.collectAsState()
                        // Every admin action maps to exactly one view-model call, and the PIN from
                        // onLogin goes to authenticateAdmin unchanged. Nothing here checks
                        // isAdminAuthenticated before forwarding an action.
                        AdminPanelScreen(
                            isAdminAuthenticated = isAdminAuthenticated,
                            adminNotificationMessage = adminNotificationMessage,
                            newsList = newsList,
                            appointments = appointments,
                            universities = allUniversities,
                            housingInquiries = housingList,
                            onLogin = { pin -> viewModel.authenticateAdmin(pin) },
                            onLogout = { viewModel.logoutAdmin() },
                            onClearNotification = { viewModel.clearAdminNotification() },
                            onAddNews = { title, category, summary, content, sourceUrl, isImportant, isPinned ->
                                viewModel.addNews(title, category, summary, content, sourceUrl, isImportant, isPinned)
                            },
                            onDeleteNews = { id -> viewModel.deleteNews(id) },
                            onApproveAppointment = { appt -> viewModel.approveAppointment(appt) },
                            onRejectAppointment = { appt -> viewModel.rejectAppointment(appt) },
                            onDeleteAppointment = { id -> viewModel.deleteAppointment(id) },
                            onUpdateUniversity = { uni -> viewModel.updateUniversity(uni) },
                            onAddUniversity = { uni -> viewModel.addUniversity(uni) },
                            onDeleteUniversity = { uniId -> viewModel.deleteUniversity(uniId) },
                            onDeleteHousing = { id -> viewModel.deleteHousingInquiry(id) },
                            onReturnHome = { viewModel.setTab(AppTab.HOME) },
                            isSyncingNews = isSyncingNews,
                            onSyncNews = { viewModel.syncNewsFromWeb() }
                        )
                    }
                }
            }
        }
    }

    // University Details Modal
    UniversityDetailDialog(
        university = selectedUniversity,
        onDismiss = { viewModel.selectUniversity(null) },
        onBookConsultancy = { uni ->
            appointmentPrefilledTopic = "${uni.name} Başvuru ve Kabul Danışmanlığı"
            viewModel.selectUniversity(null)
            viewModel.setTab(AppTab.APPOINTMENT)
        },
        onToggleFavorite = { uniId, current -> viewModel.toggleUniversityFavorite(uniId, current) }
    )

    // Pre-evaluation intake dialog
    PreEvaluationDialog(
        show = showPreEvaluation,
        onDismiss = { viewModel.openPreEvaluation(open = false) },
        onSubmitSuccess = { topic, note ->
            appointmentPrefilledTopic = topic
            viewModel.openPreEvaluation(open = false)
            viewModel.setTab(AppTab.APPOINTMENT)
        }
    )
}
