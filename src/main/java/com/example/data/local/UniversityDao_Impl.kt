/*
 * Implements UniversityDao on top of a Room database. Writes go through three statement adapters
 * built once in init: replace-on-conflict for single inserts, ignore-on-conflict for list inserts,
 * and an update keyed by id. Each write runs inside performSuspending as a transaction on a write
 * connection. The two list queries return Flows from createFlow, which run the SELECT again
 * whenever the universities table changes and map each row to UniversityEntity by column name.
 * getCount, deleteUniversity and setFavorite prepare their own statements and close them in
 * finally. isFavorite is stored as the integer 1 or 0, and any nonzero value reads back as true.
 */
package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER"])
public class UniversityDao_Impl(
    __db: RoomDatabase,
) : UniversityDao {
  /**
   * The single database that every read, write and Flow in this class goes through, passed to each
   * performSuspending and createFlow call.
   */
  private val __db: RoomDatabase

  /**
   * Used only by insertUniversity. With OR REPLACE, a row whose id already exists is removed and
   * replaced by the incoming entity, so its isFavorite value overwrites the stored one.
   */
  private val __insertAdapterOfUniversityEntity: EntityInsertAdapter<UniversityEntity>

  /**
   * Used only by insertAll. With OR IGNORE, entities whose id is already stored are skipped. For
   * example, if id 3 is stored with isFavorite 1 and the list carries id 3 with isFavorite false,
   * the stored row keeps 1 and all its other fields.
   */
  private val __insertAdapterOfUniversityEntity_1: EntityInsertAdapter<UniversityEntity>

  /**
   * Used only by updateUniversity; its statement has 16 placeholders, 15 for SET and the last for
   * the WHERE id match.
   */
  private val __updateAdapterOfUniversityEntity: EntityDeleteOrUpdateAdapter<UniversityEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfUniversityEntity = object : EntityInsertAdapter<UniversityEntity>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `universities` (`id`,`name`,`italianName`,`city`,`type`,`worldRank`,`popularPrograms`,`language`,`level`,`annualTuition`,`scholarshipInfo`,`admissionExam`,`applicationPeriod`,`description`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 15 must follow the column order written in the INSERT string above.
      // Moving a column in one place without the other would store values in the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: UniversityEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.italianName)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.worldRank)
        statement.bindText(7, entity.popularPrograms)
        statement.bindText(8, entity.language)
        statement.bindText(9, entity.level)
        statement.bindText(10, entity.annualTuition)
        statement.bindText(11, entity.scholarshipInfo)
        statement.bindText(12, entity.admissionExam)
        statement.bindText(13, entity.applicationPeriod)
        statement.bindText(14, entity.description)
        // SQLite has no boolean type, so true is bound as 1 and false as 0.
        // getFavoriteUniversities depends on this by matching isFavorite = 1.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(15, _tmp.toLong())
      }
    }
    this.__insertAdapterOfUniversityEntity_1 = object : EntityInsertAdapter<UniversityEntity>() {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `universities` (`id`,`name`,`italianName`,`city`,`type`,`worldRank`,`popularPrograms`,`language`,`level`,`annualTuition`,`scholarshipInfo`,`admissionExam`,`applicationPeriod`,`description`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: UniversityEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.italianName)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.worldRank)
        statement.bindText(7, entity.popularPrograms)
        statement.bindText(8, entity.language)
        statement.bindText(9, entity.level)
        statement.bindText(10, entity.annualTuition)
        statement.bindText(11, entity.scholarshipInfo)
        statement.bindText(12, entity.admissionExam)
        statement.bindText(13, entity.applicationPeriod)
        statement.bindText(14, entity.description)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(15, _tmp.toLong())
      }
    }
    this.__updateAdapterOfUniversityEntity = object : EntityDeleteOrUpdateAdapter<UniversityEntity>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `universities` SET `id` = ?,`name` = ?,`italianName` = ?,`city` = ?,`type` = ?,`worldRank` = ?,`popularPrograms` = ?,`language` = ?,`level` = ?,`annualTuition` = ?,`scholarshipInfo` = ?,`admissionExam` = ?,`applicationPeriod` = ?,`description` = ?,`isFavorite` = ? WHERE `id` = ?"

      // Positions 1 to 15 fill SET in column order, and position 16 is the WHERE id. Because id is
      // set to the same value it is matched on, the row keeps its key. If no row has that id,
      // nothing changes and no error is raised.
      public override fun bind(statement: SQLiteStatement, entity: UniversityEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.italianName)
        statement.bindText(4, entity.city)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.worldRank)
        statement.bindText(7, entity.popularPrograms)
        statement.bindText(8, entity.language)
        statement.bindText(9, entity.level)
        statement.bindText(10, entity.annualTuition)
        statement.bindText(11, entity.scholarshipInfo)
        statement.bindText(12, entity.admissionExam)
        statement.bindText(13, entity.applicationPeriod)
        statement.bindText(14, entity.description)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        statement.bindLong(16, entity.id.toLong())
      }
    }
  }

  /**
   * Runs as a write transaction, so the single insert is committed before the suspend call
   * returns.
   */
  public override suspend fun insertUniversity(university: UniversityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUniversityEntity.insert(_connection, university)
  }

  /**
   * The whole list is inserted inside one transaction, so a failure partway through rolls back the
   * rows already inserted by this call. An empty list writes nothing.
   */
  public override suspend fun insertAll(universities: List<UniversityEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUniversityEntity_1.insert(_connection, universities)
  }

  /**
   * Relies on the OR ABORT conflict rule: a constraint violation aborts the statement and the
   * exception propagates to the caller. The count of changed rows returned by handle is dropped,
   * so a missing id is silent.
   */
  public override suspend fun updateUniversity(university: UniversityEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUniversityEntity.handle(_connection, university)
  }

  /**
   * Rows come out in ascending id order, for example ids 5, 2, 9 are emitted as 2, 5, 9.
   */
  public override fun getAllUniversities(): Flow<List<UniversityEntity>> {
    val _sql: String = "SELECT * FROM universities ORDER BY id ASC"
    // Passing the universities table name makes the Flow run this block again after any write to
    // that table, including deletes and favorite toggles. Each run builds a fresh list.
    return createFlow(__db, false, arrayOf("universities")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name because SELECT * does not fix a column order in code. A
        // missing column makes getColumnIndexOrThrow throw instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfItalianName: Int = getColumnIndexOrThrow(_stmt, "italianName")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWorldRank: Int = getColumnIndexOrThrow(_stmt, "worldRank")
        val _columnIndexOfPopularPrograms: Int = getColumnIndexOrThrow(_stmt, "popularPrograms")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfAnnualTuition: Int = getColumnIndexOrThrow(_stmt, "annualTuition")
        val _columnIndexOfScholarshipInfo: Int = getColumnIndexOrThrow(_stmt, "scholarshipInfo")
        val _columnIndexOfAdmissionExam: Int = getColumnIndexOrThrow(_stmt, "admissionExam")
        val _columnIndexOfApplicationPeriod: Int = getColumnIndexOrThrow(_stmt, "applicationPeriod")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<UniversityEntity> = mutableListOf()
        // step returns false once rows are exhausted, so an empty table yields an empty list
        // rather than null.
        while (_stmt.step()) {
          val _item: UniversityEntity
          val _tmpId: Int
          // The id column is read as a 64-bit value and narrowed to Int to match the entity's id
          // type.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          // Every text field is read with getText into a non-null String, so all these columns are
          // treated as non-null.
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpItalianName: String
          _tmpItalianName = _stmt.getText(_columnIndexOfItalianName)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpWorldRank: String
          _tmpWorldRank = _stmt.getText(_columnIndexOfWorldRank)
          val _tmpPopularPrograms: String
          _tmpPopularPrograms = _stmt.getText(_columnIndexOfPopularPrograms)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpAnnualTuition: String
          _tmpAnnualTuition = _stmt.getText(_columnIndexOfAnnualTuition)
          val _tmpScholarshipInfo: String
          _tmpScholarshipInfo = _stmt.getText(_columnIndexOfScholarshipInfo)
          val _tmpAdmissionExam: String
          _tmpAdmissionExam = _stmt.getText(_columnIndexOfAdmissionExam)
          val _tmpApplicationPeriod: String
          _tmpApplicationPeriod = _stmt.getText(_columnIndexOfApplicationPeriod)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          // Any nonzero stored value counts as a favorite, for example 2 reads as true, while 0
          // reads as false.
          _tmpIsFavorite = _tmp != 0
          _item = UniversityEntity(_tmpId,_tmpName,_tmpItalianName,_tmpCity,_tmpType,_tmpWorldRank,_tmpPopularPrograms,_tmpLanguage,_tmpLevel,_tmpAnnualTuition,_tmpScholarshipInfo,_tmpAdmissionExam,_tmpApplicationPeriod,_tmpDescription,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or row
        // mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun getFavoriteUniversities(): Flow<List<UniversityEntity>> {
    // Only rows whose stored flag is exactly 1 match here, and there is no ORDER BY, so SQL does
    // not fix the order of the results. Rows are mapped the same way as in getAllUniversities.
    val _sql: String = "SELECT * FROM universities WHERE isFavorite = 1"
    return createFlow(__db, false, arrayOf("universities")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfItalianName: Int = getColumnIndexOrThrow(_stmt, "italianName")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfWorldRank: Int = getColumnIndexOrThrow(_stmt, "worldRank")
        val _columnIndexOfPopularPrograms: Int = getColumnIndexOrThrow(_stmt, "popularPrograms")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfAnnualTuition: Int = getColumnIndexOrThrow(_stmt, "annualTuition")
        val _columnIndexOfScholarshipInfo: Int = getColumnIndexOrThrow(_stmt, "scholarshipInfo")
        val _columnIndexOfAdmissionExam: Int = getColumnIndexOrThrow(_stmt, "admissionExam")
        val _columnIndexOfApplicationPeriod: Int = getColumnIndexOrThrow(_stmt, "applicationPeriod")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<UniversityEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: UniversityEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpItalianName: String
          _tmpItalianName = _stmt.getText(_columnIndexOfItalianName)
          val _tmpCity: String
          _tmpCity = _stmt.getText(_columnIndexOfCity)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpWorldRank: String
          _tmpWorldRank = _stmt.getText(_columnIndexOfWorldRank)
          val _tmpPopularPrograms: String
          _tmpPopularPrograms = _stmt.getText(_columnIndexOfPopularPrograms)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpAnnualTuition: String
          _tmpAnnualTuition = _stmt.getText(_columnIndexOfAnnualTuition)
          val _tmpScholarshipInfo: String
          _tmpScholarshipInfo = _stmt.getText(_columnIndexOfScholarshipInfo)
          val _tmpAdmissionExam: String
          _tmpAdmissionExam = _stmt.getText(_columnIndexOfAdmissionExam)
          val _tmpApplicationPeriod: String
          _tmpApplicationPeriod = _stmt.getText(_columnIndexOfApplicationPeriod)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          _item = UniversityEntity(_tmpId,_tmpName,_tmpItalianName,_tmpCity,_tmpType,_tmpWorldRank,_tmpPopularPrograms,_tmpLanguage,_tmpLevel,_tmpAnnualTuition,_tmpScholarshipInfo,_tmpAdmissionExam,_tmpApplicationPeriod,_tmpDescription,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM universities"
    // Runs read-only and outside a transaction, unlike the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even for an empty table, giving 0 there. The else branch only
        // covers the case where step finds no row at all.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes at most one row by id; an id with no row deletes nothing and raises no error. The
   * table change also makes both Flows emit again.
   */
  public override suspend fun deleteUniversity(id: Int) {
    val _sql: String = "DELETE FROM universities WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // Parameter positions in SQLite statements start at 1.
      var _argIndex: Int = 1
      try {
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the isFavorite column and leaves the other fields of the row unchanged. A
   * matching row immediately moves into or out of the getFavoriteUniversities results.
   */
  public override suspend fun setFavorite(id: Int, isFavorite: Boolean) {
    val _sql: String = "UPDATE universities SET isFavorite = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      val _tmp: Int = if (isFavorite) 1 else 0
      try {
        // Binding order follows the placeholders in the SQL text: the flag fills the SET
        // placeholder first, then id fills the WHERE placeholder.
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to Int, String or Boolean, so this
     * DAO needs no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
