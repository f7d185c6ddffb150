/*
 * Wraps five DAOs so callers use Flows for reading and suspend functions for writing: read methods
 * hand back the DAO Flows directly, and each write first switches to Dispatchers.IO and then calls
 * its DAO. ensureDataSeeded fills the university, checklist and news tables from the bundled seed
 * data, rewrites stored news URLs, and then calls syncNewsFromWeb, whose insert count becomes its
 * own result. Every news URL that is stored or compared passes through
 * ItalyadaNewsSyncService.resolveValidArticleUrl, so stored, seeded and scraped items are matched
 * on their resolved form.
 */
package com.example.data.repository

import com.example.data.local.AppointmentDao
import com.example.data.local.AppointmentEntity
import com.example.data.local.HousingDao
import com.example.data.local.HousingInquiryEntity
import com.example.data.local.InitialData
import com.example.data.local.InitialNewsData
import com.example.data.local.NewsDao
import com.example.data.local.NewsEntity
import com.example.data.local.UniversityDao
import com.example.data.local.UniversityEntity
import com.example.data.local.VisaChecklistDao
import com.example.data.local.VisaChecklistEntity
import com.example.data.remote.ItalyadaNewsSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ConsultancyRepository(
    private val universityDao: UniversityDao,
    private val appointmentDao: AppointmentDao,
    private val housingDao: HousingDao,
    private val visaChecklistDao: VisaChecklistDao,
    private val newsDao: NewsDao,
) {
    // Reactive Flows
    fun getUniversities(): Flow<List<UniversityEntity>> = universityDao.getAllUniversities()
    fun getFavoriteUniversities(): Flow<List<UniversityEntity>> = universityDao.getFavoriteUniversities()
    fun getAppointments(): Flow<List<AppointmentEntity>> = appointmentDao.getAllAppointments()
    fun getHousingInquiries(): Flow<List<HousingInquiryEntity>> = housingDao.getAllInquiries()
    fun getVisaChecklist(): Flow<List<VisaChecklistEntity>> = visaChecklistDao.getAllChecklistItems()
    fun getNewsList(): Flow<List<NewsEntity>> = newsDao.getAllNews()

    /**
     * Seeds initial data, repairs stored news URLs, then syncs the latest news from the web.
     */
    suspend fun ensureDataSeeded(): Int = withContext(Dispatchers.IO) {
        // 1. Universities
        universityDao.insertAll(InitialData.universities)

        // 2. Checklist items
        val checklistCount = visaChecklistDao.getCount()
        // The checklist is seeded only while its table is empty, so later calls leave existing
        // rows and their completion flags untouched.
        if (checklistCount == 0) {
            visaChecklistDao.insertAll(InitialData.visaChecklist)
        }

        // 3. News seeding and URL repair
        val existingNews = newsDao.getAllNewsOnce()
        // An empty news table receives the whole seed list unchanged; otherwise each stored row's
        // URL is resolved and written back only when the resolved value differs.
        if (existingNews.isEmpty()) {
            newsDao.insertAll(InitialNewsData.seedNews)
        } else {
            var hasUpdated = false
            existingNews.forEach { entity ->
                val resolvedUrl = ItalyadaNewsSyncService.resolveValidArticleUrl(entity.sourceUrl, entity.title)
                if (resolvedUrl != entity.sourceUrl) {
                    newsDao.updateNews(entity.copy(sourceUrl = resolvedUrl))
                    hasUpdated = true
                }
            }
            // Missing seeds are looked for only when a URL changed or there are fewer rows than
            // seeds. Matching is by the seed's resolved sourceUrl, so a seed whose URL now belongs
            // to a repaired row is not inserted again.
            if (hasUpdated || existingNews.size < InitialNewsData.seedNews.size) {
                // Re-insert seed items whose URLs are no longer stored
                val currentSourceUrls = newsDao.getAllNewsOnce().map { it.sourceUrl }.toSet()
                // Example: with 3 stored rows and 5 seeds, this check runs even if no URL changed.
                // A seed is kept when its resolved URL is absent from the set that was re-read
                // after the updates above.
                val missingSeeds = InitialNewsData.seedNews.filter {
                    ItalyadaNewsSyncService.resolveValidArticleUrl(it.sourceUrl, it.title) !in currentSourceUrls
                }
                if (missingSeeds.isNotEmpty()) {
                    // Each missing seed is inserted as a copy with id 0L rather than its own id.
                    newsDao.insertAll(missingSeeds.map { it.copy(id = 0L) })
                }
            }
        }

        // 4. Sync from the web
        syncNewsFromWeb()
    }

    /**
     * Fetches the latest articles and inserts those not stored yet; returns the number inserted.
     */
    suspend fun syncNewsFromWeb(): Int = withContext(Dispatchers.IO) {
        val scrapedList = ItalyadaNewsSyncService.fetchLatestFromItalyadaComTr()
        // An empty fetch result returns 0 without reading the database.
        if (scrapedList.isEmpty()) return@withContext 0

        var insertedCount = 0
        // Stored rows are keyed by resolved URL, so a scraped item still matches a row that holds
        // the unresolved form. If two rows resolve to the same URL, associateBy keeps the later
        // one under that key.
        val currentUrlMap = newsDao.getAllNewsOnce().associateBy { 
            ItalyadaNewsSyncService.resolveValidArticleUrl(it.sourceUrl, it.title) 
        }

        scrapedList.forEach { scraped ->
            val cleanUrl = ItalyadaNewsSyncService.resolveValidArticleUrl(scraped.sourceUrl, scraped.title)
            val existing = currentUrlMap[cleanUrl]
            if (existing == null) {
                // New rows store the resolved URL and id 0L. For example, 10 scraped items of
                // which 7 are already stored gives a return value of 3.
                newsDao.insertNews(scraped.copy(id = 0L, sourceUrl = cleanUrl))
                insertedCount++
            }
        }
        insertedCount
    }

    // Mutators
    suspend fun toggleFavorite(id: Int, isFavorite: Boolean): Unit = withContext(Dispatchers.IO) {
        // Each mutator below runs its single DAO call on Dispatchers.IO. bookAppointment,
        // submitHousingInquiry and insertNews return the Long that their DAO insert yields.
        universityDao.setFavorite(id, isFavorite)
    }

    suspend fun toggleVisaChecklist(id: Int, isCompleted: Boolean): Unit = withContext(Dispatchers.IO) {
        visaChecklistDao.updateCompletion(id, isCompleted)
    }

    suspend fun setAllChecklistCompleted(isCompleted: Boolean): Unit = withContext(Dispatchers.IO) {
        visaChecklistDao.setAllCompleted(isCompleted)
    }

    suspend fun bookAppointment(appointment: AppointmentEntity): Long = withContext(Dispatchers.IO) {
        appointmentDao.insertAppointment(appointment)
    }

    suspend fun updateAppointmentStatus(id: Long, status: String): Unit = withContext(Dispatchers.IO) {
        appointmentDao.updateAppointmentStatus(id, status)
    }

    suspend fun updateAppointment(appointment: AppointmentEntity): Unit = withContext(Dispatchers.IO) {
        appointmentDao.updateAppointment(appointment)
    }

    suspend fun deleteAppointment(id: Long): Unit = withContext(Dispatchers.IO) {
        appointmentDao.deleteAppointment(id)
    }

    suspend fun submitHousingInquiry(inquiry: HousingInquiryEntity): Long = withContext(Dispatchers.IO) {
        housingDao.insertInquiry(inquiry)
    }

    suspend fun deleteHousingInquiry(id: Long): Unit = withContext(Dispatchers.IO) {
        housingDao.deleteInquiry(id)
    }

    suspend fun insertUniversity(university: UniversityEntity): Unit = withContext(Dispatchers.IO) {
        universityDao.insertUniversity(university)
    }

    suspend fun updateUniversity(university: UniversityEntity): Unit = withContext(Dispatchers.IO) {
        universityDao.updateUniversity(university)
    }

    suspend fun deleteUniversity(id: Int): Unit = withContext(Dispatchers.IO) {
        universityDao.deleteUniversity(id)
    }

    suspend fun insertNews(news: NewsEntity): Long = withContext(Dispatchers.IO) {
        // The URL is resolved before storing, so later seeding and sync runs compare this row in
        // the same form they produce.
        val cleanUrl = ItalyadaNewsSyncService.resolveValidArticleUrl(news.sourceUrl, news.title)
        newsDao.insertNews(news.copy(sourceUrl = cleanUrl))
    }

    suspend fun updateNews(news: NewsEntity): Unit = withContext(Dispatchers.IO) {
        val cleanUrl = ItalyadaNewsSyncService.resolveValidArticleUrl(news.sourceUrl, news.title)
        // Updates are resolved the same way as inserts, so an edited URL stays comparable with
        // seeded and scraped items.
        newsDao.updateNews(news.copy(sourceUrl = cleanUrl))
    }

    suspend fun deleteNews(id: Long): Unit = withContext(Dispatchers.IO) {
        // Deletion goes by id alone. A seed whose resolved URL is no longer stored can come back
        // on a later ensureDataSeeded call, once a URL change or a row count below the seed count
        // triggers the check.
        newsDao.deleteById(id)
    }
}
