/*
 * Runs the repository and the view model against real Room databases, with a MockWebServer
 * standing in for the news site. setUp points the news.site.url property at the server and builds
 * an in-memory database that the repository tests use directly. It also seeds the singleton
 * database that ConsultancyViewModel opens on its own. tearDown closes both databases and nulls
 * the singleton so the next test opens a new one. View model tests read its StateFlows through
 * await, which blocks until a predicate holds. The dispatcher reads pages at request time, so a
 * test can change what the site serves between two syncs.
 */
package com.example

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.example.data.local.AppDatabase
import com.example.data.local.InitialNewsData
import com.example.data.remote.ItalyadaNewsSyncService as Service
import com.example.data.repository.ConsultancyRepository
import com.example.ui.viewmodel.ConsultancyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real database through the repository and the view model, with the news site on a local server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val server = MockWebServer()
    /** Bodies the local news site serves, by path; every other path answers 404. */
    private var pages = mapOf<String, String>()
    /**
     * In-memory and separate from the singleton the view model uses, so repository tests start
     * from empty tables.
     */
    private lateinit var db: AppDatabase
    /**
     * Wraps the in-memory database only; it never touches the seeded singleton.
     */
    private lateinit var repository: ConsultancyRepository

    @Before
    fun setUp() {
        // View model coroutines launched on Main then run eagerly on the test thread, with no
        // Android looper to drive.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        server.dispatcher = object : Dispatcher() {
            // The full path, query string included, is the key, so a request carrying a query
            // string gets 404 unless pages holds that exact string.
            override fun dispatch(request: RecordedRequest): MockResponse =
                pages[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        server.start()
        // server.url("/") ends in a slash, which is trimmed so the property holds the bare base
        // address.
        System.setProperty("news.site.url", server.url("/").toString().trimEnd('/'))
        // The in-memory database is not seeded; each test decides whether to seed it.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java).build()
        repository = ConsultancyRepository(db.universityDao(), db.appointmentDao(), db.housingDao(), db.visaChecklistDao(), db.newsDao())
        // The view model's database is seeded before it starts, as in AppTestBase.
        AppDatabase.getDatabase(ApplicationProvider.getApplicationContext(), GlobalScope).let {
            // runBlocking makes seeding finish before any test builds a view model on this
            // database.
            runBlocking { ConsultancyRepository(it.universityDao(), it.appointmentDao(), it.housingDao(), it.visaChecklistDao(), it.newsDao()).ensureDataSeeded() }
        }
    }

    @After
    fun tearDown() {
        // Closes the in-memory database first, then restores the system property, the server and
        // the Main dispatcher.
        db.close()
        System.clearProperty("news.site.url")
        server.shutdown()
        Dispatchers.resetMain()
        // The singleton lives in a private static INSTANCE field; closing it and setting it to
        // null makes the next getDatabase call build a new one.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as AppDatabase?)?.close()
            it.set(null, null)
        }
    }

    /**
     * A StateFlow replays its current value, so first() returns at once if the predicate already
     * holds; otherwise withTimeout throws after 10 seconds and fails the test.
     */
    private fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(10_000) { first(predicate) } }

    @Test
    fun seedingStoresRowsKeepsTicksAndRepairsNewsUrls() = runBlocking {
        // The expected counts are the sizes of the university, checklist and news seed lists.
        repository.ensureDataSeeded()
        assertEquals(40, db.universityDao().getCount())
        assertEquals(10, db.visaChecklistDao().getCount())
        assertEquals(8, db.newsDao().getCount())

        // Ticks item 3 and then seeds twice more: seeding must keep the tick and add no duplicate
        // rows.
        repository.toggleVisaChecklist(3, true)
        repeat(2) { repository.ensureDataSeeded() }

        assertTrue(repository.getVisaChecklist().first().single { it.id == 3 }.isCompleted)
        val stored = db.newsDao().getAllNewsOnce().associateBy { it.id }
        assertEquals(8, stored.size)
        // Each stored news URL must equal what resolveValidArticleUrl makes of that seed's URL and
        // title, so seeding stores the resolved URL.
        InitialNewsData.seedNews.forEach { seed ->
            assertEquals(Service.resolveValidArticleUrl(seed.sourceUrl, seed.title), stored.getValue(seed.id).sourceUrl)
        }
        // Shows that for the first seed the resolved URL differs from the raw seed URL, so the
        // comparison above is not trivially true.
        assertTrue(stored.getValue(1L).sourceUrl != InitialNewsData.seedNews[0].sourceUrl)
    }

    @Test
    fun syncInsertsOnlyNewArticlesAndFailedFetchGivesZero() = runBlocking {
        val seed = InitialNewsData.seedNews[0]
        val seedUrlOnBareHost = Service.resolveValidArticleUrl(seed.sourceUrl, seed.title).replace("https://www.", "http://")
        // Two listing items: one new article and one pointing at the stored seed.
        val listing = """
            <li><time datetime="2026-12-10T09:00:00">10 Aralık</time><div><p class="t-kicker"><a href="/k">Vize</a></p><h2 class="t-title"><a href="/haber/yeni-konsolosluk-duyurusu-401">Yeni Konsolosluk Duyurusu Yayımlandı</a></h2></div></li>
            <li><time datetime="2026-12-09T09:00:00">09 Aralık</time><div><p class="t-kicker"><a href="/k">Sınav</a></p><h2 class="t-title"><a href="$seedUrlOnBareHost">Vize Randevuları</a></h2></div></li>
        """.trimIndent()
        // Stores the raw seed rows directly, without going through seeding.
        db.newsDao().insertAll(InitialNewsData.seedNews)
        pages = mapOf("/son-haberler" to listing)
        // The sync returns how many rows it inserted; only the new article counts, so the second
        // link is treated as already stored.
        assertEquals(1, repository.syncNewsFromWeb())
        assertEquals("/son-haberler", server.takeRequest().path)
        val stored = db.newsDao().getAllNewsOnce()
        // Eight seed rows plus one new article gives 9; the new article must also be stored as
        // important.
        assertEquals(9, stored.size)
        assertTrue(stored.any { it.sourceUrl.endsWith("/haber/yeni-konsolosluk-duyurusu-401") && it.isImportant })

        // With no pages every path answers 404; the sync then returns 0 and leaves the table as it
        // was.
        pages = emptyMap()
        assertEquals(0, repository.syncNewsFromWeb())
        assertEquals(9, db.newsDao().getCount())
    }

    @Test
    fun filteredUniversitiesFollowsEachFilterAndSort() {
        // Opens the singleton database seeded in setUp.
        val vm = ConsultancyViewModel(ApplicationProvider.getApplicationContext<Application>())
        val all = vm.filteredUniversities.await { it.size == 40 }
        // With no filter or sort chosen, the list comes in id order.
        assertEquals(all.map { it.id }, all.map { it.id }.sorted())

        // Search matches the Italian name ignoring case, the popular programs, and the city;
        // "bari" finds the two universities there.
        vm.updateSearchQuery("alma mater")
        assertEquals(1, vm.filteredUniversities.await { l -> l.all { it.italianName.contains("Alma Mater", true) } }.size)
        vm.updateSearchQuery("Otomasyon")
        assertTrue(vm.filteredUniversities.await { l -> l.all { it.popularPrograms.contains("Otomasyon", true) } }.isNotEmpty())
        vm.updateSearchQuery("bari")
        assertEquals(2, vm.filteredUniversities.await { l -> l.all { it.city == "Bari" } }.size)
        vm.updateSearchQuery("")

        // A city with no university gives an empty list.
        vm.setCityFilter("Milan")
        vm.filteredUniversities.await { it.isEmpty() }
        vm.setCityFilter("roma")
        // Waiting for four rows and then counting Roma ones proves that all four are in Roma, so
        // the lowercase filter still matched.
        assertEquals(4, vm.filteredUniversities.await { it.size == 4 }.count { it.city == "Roma" })
        // "Tümü" clears a filter; the next check starts from the full list again.
        vm.setCityFilter("Tümü")

        // The type filter keeps every university whose type contains the text; seven rows have it.
        vm.setTypeFilter("Özel")
        assertEquals(7, vm.filteredUniversities.await { l -> l.all { it.type.contains("Özel") } }.size)
        vm.setTypeFilter("Tümü")

        vm.setSortBy("İsim (A-Z)")
        vm.filteredUniversities.await { it.size == 40 && it == it.sortedBy { u -> u.name } }
        vm.setSortBy("Şehir")
        // The list must also differ from name order, which proves that the sort really switched.
        vm.filteredUniversities.await { it.size == 40 && it == it.sortedBy { u -> u.city } && it != it.sortedBy { u -> u.name } }

        // Passing false as the current state marks id 5 as a favourite; the favourites-only toggle
        // then leaves just that row.
        vm.toggleUniversityFavorite(5, false)
        vm.toggleFavoritesOnly()
        assertEquals(listOf(5), vm.filteredUniversities.await { it.size == 1 }.map { it.id })
    }

    @Test
    fun visaProgressIsCompletedOverTotal() {
        val vm = ConsultancyViewModel(ApplicationProvider.getApplicationContext<Application>())
        // Waits for all ten items first, so the zero progress is not read from a list that is
        // still empty.
        vm.visaChecklist.await { it.size == 10 }
        assertEquals(0f, vm.visaProgress.await { true }, 0f)
        // Ticking three of ten gives 3 / 10 = 0.3; awaiting a value above 0.25 skips the steps in
        // between, 0.1 and 0.2.
        listOf(1, 2, 7).forEach { vm.toggleVisaItem(it, false) }
        assertEquals(0.3f, vm.visaProgress.await { it > 0.25f }, 0.001f)
    }

    @Test
    fun appointmentStatusesAndAdminLogin() {
        val vm = ConsultancyViewModel(ApplicationProvider.getApplicationContext<Application>())
        // Arguments are name, email, phone, topic, type, day, time and note.
        vm.bookAppointment("Ayşe", "a@b.example", "0555", "IMAT", "Online", "18 Aralık", "10:00", "")
        val booked = vm.appointments.await { it.isNotEmpty() }.single()
        assertEquals("Bekleyen Onay (Admin Onayı Bekliyor)", booked.status)
        assertEquals("IMAT", booked.consultationTopic)
        // The success message must join the day and time as "<day> günü saat <time>".
        assertTrue(vm.bookingSuccessMessage.await { it != null }!!.contains("18 Aralık günü saat 10:00"))

        // Approving and then rejecting the same booking each rewrite its status; approval also
        // posts an admin message naming the student.
        vm.approveAppointment(booked)
        vm.appointments.await { it.single().status == "Onaylandı (Resmi Teyit Edildi)" }
        vm.adminNotificationMessage.await { it == "'Ayşe' adlı öğrencinin randevusu onaylandı." }
        vm.rejectAppointment(booked)
        vm.appointments.await { it.single().status == "Reddedildi" }

        // Logging out before each PIN keeps an earlier login from making the check pass.
        listOf("1088", "1923", "italya2026").forEach { pin ->
            vm.logoutAdmin()
            assertTrue(vm.authenticateAdmin(pin))
            assertTrue(vm.isAdminAuthenticated.value)
        }
        // A wrong PIN returns false but does not end the session already open; it only sets an
        // error message.
        assertFalse(vm.authenticateAdmin("0000"))
        assertTrue(vm.isAdminAuthenticated.value)
        assertTrue(vm.adminNotificationMessage.value!!.startsWith("Hatalı yönetici şifresi!"))
    }
}
