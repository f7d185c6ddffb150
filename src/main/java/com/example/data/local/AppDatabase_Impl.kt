package com.example.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _universityDao: Lazy<UniversityDao> = lazy {
    UniversityDao_Impl(this@AppDatabase_Impl)
  }

  private val _appointmentDao: Lazy<AppointmentDao> = lazy {
    AppointmentDao_Impl(this@AppDatabase_Impl)
  }

  private val _housingDao: Lazy<HousingDao> = lazy { HousingDao_Impl(this@AppDatabase_Impl) }

  private val _visaChecklistDao: Lazy<VisaChecklistDao> = lazy {
    VisaChecklistDao_Impl(this@AppDatabase_Impl)
  }

  private val _newsDao: Lazy<NewsDao> = lazy { NewsDao_Impl(this@AppDatabase_Impl) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "1bcaeb7df239df89f34163e5f7985a42", "de589f2f95c6f14021adb57dbd17935b") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `universities` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `italianName` TEXT NOT NULL, `city` TEXT NOT NULL, `type` TEXT NOT NULL, `worldRank` TEXT NOT NULL, `popularPrograms` TEXT NOT NULL, `language` TEXT NOT NULL, `level` TEXT NOT NULL, `annualTuition` TEXT NOT NULL, `scholarshipInfo` TEXT NOT NULL, `admissionExam` TEXT NOT NULL, `applicationPeriod` TEXT NOT NULL, `description` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentName` TEXT NOT NULL, `studentEmail` TEXT NOT NULL, `studentPhone` TEXT NOT NULL, `consultationTopic` TEXT NOT NULL, `meetingType` TEXT NOT NULL, `appointmentDate` TEXT NOT NULL, `appointmentTime` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAtTimestamp` INTEGER NOT NULL, `status` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `housing_inquiries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `studentName` TEXT NOT NULL, `studentPhone` TEXT NOT NULL, `studentEmail` TEXT NOT NULL, `targetCity` TEXT NOT NULL, `housingType` TEXT NOT NULL, `monthlyBudget` TEXT NOT NULL, `moveInDate` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAtTimestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `visa_checklist` (`id` INTEGER NOT NULL, `stage` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `isRequired` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news_announcements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `category` TEXT NOT NULL, `summary` TEXT NOT NULL, `content` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `publishDate` TEXT NOT NULL, `isImportant` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `createdAtEpoch` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1bcaeb7df239df89f34163e5f7985a42')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `universities`")
        connection.execSQL("DROP TABLE IF EXISTS `appointments`")
        connection.execSQL("DROP TABLE IF EXISTS `housing_inquiries`")
        connection.execSQL("DROP TABLE IF EXISTS `visa_checklist`")
        connection.execSQL("DROP TABLE IF EXISTS `news_announcements`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsUniversities: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUniversities.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUniversities.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsUniversities.put("italianName", TableInfo.Column("italianName", "TEXT", true, 0,
            null, 1))
        _columnsUniversities.put("city", TableInfo.Column("city", "TEXT", true, 0, null, 1))
        _columnsUniversities.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsUniversities.put("worldRank", TableInfo.Column("worldRank", "TEXT", true, 0, null,
            1))
        _columnsUniversities.put("popularPrograms", TableInfo.Column("popularPrograms", "TEXT",
            true, 0, null, 1))
        _columnsUniversities.put("language", TableInfo.Column("language", "TEXT", true, 0, null, 1))
        _columnsUniversities.put("level", TableInfo.Column("level", "TEXT", true, 0, null, 1))
        _columnsUniversities.put("annualTuition", TableInfo.Column("annualTuition", "TEXT", true, 0,
            null, 1))
        _columnsUniversities.put("scholarshipInfo", TableInfo.Column("scholarshipInfo", "TEXT",
            true, 0, null, 1))
        _columnsUniversities.put("admissionExam", TableInfo.Column("admissionExam", "TEXT", true, 0,
            null, 1))
        _columnsUniversities.put("applicationPeriod", TableInfo.Column("applicationPeriod", "TEXT",
            true, 0, null, 1))
        _columnsUniversities.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, 1))
        _columnsUniversities.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysUniversities: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUniversities: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUniversities: TableInfo = TableInfo("universities", _columnsUniversities,
            _foreignKeysUniversities, _indicesUniversities)
        val _existingUniversities: TableInfo = read(connection, "universities")
        if (!_infoUniversities.equals(_existingUniversities)) {
          return ValidationResult(false,
              """
              |universities(com.example.data.local.UniversityEntity).
              | Expected:
              |""".trimMargin() + _infoUniversities + """
              |
              | Found:
              |""".trimMargin() + _existingUniversities)
        }
        val _columnsAppointments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppointments.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAppointments.put("studentName", TableInfo.Column("studentName", "TEXT", true, 0,
            null, 1))
        _columnsAppointments.put("studentEmail", TableInfo.Column("studentEmail", "TEXT", true, 0,
            null, 1))
        _columnsAppointments.put("studentPhone", TableInfo.Column("studentPhone", "TEXT", true, 0,
            null, 1))
        _columnsAppointments.put("consultationTopic", TableInfo.Column("consultationTopic", "TEXT",
            true, 0, null, 1))
        _columnsAppointments.put("meetingType", TableInfo.Column("meetingType", "TEXT", true, 0,
            null, 1))
        _columnsAppointments.put("appointmentDate", TableInfo.Column("appointmentDate", "TEXT",
            true, 0, null, 1))
        _columnsAppointments.put("appointmentTime", TableInfo.Column("appointmentTime", "TEXT",
            true, 0, null, 1))
        _columnsAppointments.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsAppointments.put("createdAtTimestamp", TableInfo.Column("createdAtTimestamp",
            "INTEGER", true, 0, null, 1))
        _columnsAppointments.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        val _foreignKeysAppointments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppointments: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppointments: TableInfo = TableInfo("appointments", _columnsAppointments,
            _foreignKeysAppointments, _indicesAppointments)
        val _existingAppointments: TableInfo = read(connection, "appointments")
        if (!_infoAppointments.equals(_existingAppointments)) {
          return ValidationResult(false,
              """
              |appointments(com.example.data.local.AppointmentEntity).
              | Expected:
              |""".trimMargin() + _infoAppointments + """
              |
              | Found:
              |""".trimMargin() + _existingAppointments)
        }
        val _columnsHousingInquiries: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHousingInquiries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHousingInquiries.put("studentName", TableInfo.Column("studentName", "TEXT", true, 0,
            null, 1))
        _columnsHousingInquiries.put("studentPhone", TableInfo.Column("studentPhone", "TEXT", true,
            0, null, 1))
        _columnsHousingInquiries.put("studentEmail", TableInfo.Column("studentEmail", "TEXT", true,
            0, null, 1))
        _columnsHousingInquiries.put("targetCity", TableInfo.Column("targetCity", "TEXT", true, 0,
            null, 1))
        _columnsHousingInquiries.put("housingType", TableInfo.Column("housingType", "TEXT", true, 0,
            null, 1))
        _columnsHousingInquiries.put("monthlyBudget", TableInfo.Column("monthlyBudget", "TEXT", true,
            0, null, 1))
        _columnsHousingInquiries.put("moveInDate", TableInfo.Column("moveInDate", "TEXT", true, 0,
            null, 1))
        _columnsHousingInquiries.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsHousingInquiries.put("createdAtTimestamp", TableInfo.Column("createdAtTimestamp",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysHousingInquiries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHousingInquiries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHousingInquiries: TableInfo = TableInfo("housing_inquiries",
            _columnsHousingInquiries, _foreignKeysHousingInquiries, _indicesHousingInquiries)
        val _existingHousingInquiries: TableInfo = read(connection, "housing_inquiries")
        if (!_infoHousingInquiries.equals(_existingHousingInquiries)) {
          return ValidationResult(false,
              """
              |housing_inquiries(com.example.data.local.HousingInquiryEntity).
              | Expected:
              |""".trimMargin() + _infoHousingInquiries + """
              |
              | Found:
              |""".trimMargin() + _existingHousingInquiries)
        }
        val _columnsVisaChecklist: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsVisaChecklist.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsVisaChecklist.put("stage", TableInfo.Column("stage", "TEXT", true, 0, null, 1))
        _columnsVisaChecklist.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsVisaChecklist.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, 1))
        _columnsVisaChecklist.put("isRequired", TableInfo.Column("isRequired", "INTEGER", true, 0,
            null, 1))
        _columnsVisaChecklist.put("isCompleted", TableInfo.Column("isCompleted", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysVisaChecklist: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesVisaChecklist: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoVisaChecklist: TableInfo = TableInfo("visa_checklist", _columnsVisaChecklist,
            _foreignKeysVisaChecklist, _indicesVisaChecklist)
        val _existingVisaChecklist: TableInfo = read(connection, "visa_checklist")
        if (!_infoVisaChecklist.equals(_existingVisaChecklist)) {
          return ValidationResult(false,
              """
              |visa_checklist(com.example.data.local.VisaChecklistEntity).
              | Expected:
              |""".trimMargin() + _infoVisaChecklist + """
              |
              | Found:
              |""".trimMargin() + _existingVisaChecklist)
        }
        val _columnsNewsAnnouncements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNewsAnnouncements.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNewsAnnouncements.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsNewsAnnouncements.put("category", TableInfo.Column("category", "TEXT", true, 0,
            null, 1))
        _columnsNewsAnnouncements.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null,
            1))
        _columnsNewsAnnouncements.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
            1))
        _columnsNewsAnnouncements.put("sourceUrl", TableInfo.Column("sourceUrl", "TEXT", true, 0,
            null, 1))
        _columnsNewsAnnouncements.put("publishDate", TableInfo.Column("publishDate", "TEXT", true, 0,
            null, 1))
        _columnsNewsAnnouncements.put("isImportant", TableInfo.Column("isImportant", "INTEGER", true,
            0, null, 1))
        _columnsNewsAnnouncements.put("isPinned", TableInfo.Column("isPinned", "INTEGER", true, 0,
            null, 1))
        _columnsNewsAnnouncements.put("createdAtEpoch", TableInfo.Column("createdAtEpoch", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysNewsAnnouncements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNewsAnnouncements: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNewsAnnouncements: TableInfo = TableInfo("news_announcements",
            _columnsNewsAnnouncements, _foreignKeysNewsAnnouncements, _indicesNewsAnnouncements)
        val _existingNewsAnnouncements: TableInfo = read(connection, "news_announcements")
        if (!_infoNewsAnnouncements.equals(_existingNewsAnnouncements)) {
          return ValidationResult(false,
              """
              |news_announcements(com.example.data.local.NewsEntity).
              | Expected:
              |""".trimMargin() + _infoNewsAnnouncements + """
              |
              | Found:
              |""".trimMargin() + _existingNewsAnnouncements)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "universities", "appointments",
        "housing_inquiries", "visa_checklist", "news_announcements")
  }

  public override fun clearAllTables() {
    super.performClear(false, "universities", "appointments", "housing_inquiries",
        "visa_checklist", "news_announcements")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UniversityDao::class, UniversityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppointmentDao::class, AppointmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HousingDao::class, HousingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(VisaChecklistDao::class, VisaChecklistDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewsDao::class, NewsDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun universityDao(): UniversityDao = _universityDao.value

  public override fun appointmentDao(): AppointmentDao = _appointmentDao.value

  public override fun housingDao(): HousingDao = _housingDao.value

  public override fun visaChecklistDao(): VisaChecklistDao = _visaChecklistDao.value

  public override fun newsDao(): NewsDao = _newsDao.value
}
