/*
 * Stores housing inquiries in SQLite through Room and reads them back. An insert adapter built
 * once in the init block binds each entity's ten fields into a prepared INSERT. insertInquiry and
 * deleteInquiry run as suspending write transactions on the shared database in __db.
 * getAllInquiries returns a Flow that re-runs its SELECT whenever the housing_inquiries table
 * changes.
 */
package com.example.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class HousingDao_Impl(
  __db: RoomDatabase,
) : HousingDao {
  private val __db: RoomDatabase

  /**
   * Reused for every insert, so its query text and bind order must stay in step: placeholder n
   * takes the nth listed column.
   */
  private val __insertAdapterOfHousingInquiryEntity:
      EntityInsertAdapter<HousingInquiryEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfHousingInquiryEntity = object :
        EntityInsertAdapter<HousingInquiryEntity>() {
      // The placeholder nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid;
      // any other id that is already stored aborts the insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `housing_inquiries` (`id`,`studentName`,`studentPhone`,`studentEmail`,`targetCity`,`housingType`,`monthlyBudget`,`moveInDate`,`notes`,`createdAtTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Indices are 1-based and follow the column list in createQuery, so position 2 fills
      // `studentName`. Swapping two text bindings would store values in the wrong columns without
      // any error.
      protected override fun bind(statement: SQLiteStatement, entity: HousingInquiryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.studentName)
        statement.bindText(3, entity.studentPhone)
        statement.bindText(4, entity.studentEmail)
        statement.bindText(5, entity.targetCity)
        statement.bindText(6, entity.housingType)
        statement.bindText(7, entity.monthlyBudget)
        statement.bindText(8, entity.moveInDate)
        statement.bindText(9, entity.notes)
        statement.bindLong(10, entity.createdAtTimestamp)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the rowid of the new row; a duplicate id
   * throws.
   */
  public override suspend fun insertInquiry(inquiry: HousingInquiryEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result = __insertAdapterOfHousingInquiryEntity.insertAndReturnId(_connection, inquiry)
    _result
  }

  public override fun getAllInquiries(): Flow<List<HousingInquiryEntity>> {
    val _sql: String = "SELECT * FROM housing_inquiries ORDER BY createdAtTimestamp DESC"
    // The array names the tables whose changes make the flow query again and emit a fresh list, so
    // a later insert or delete sends collectors the whole table again.
    return createFlow(__db, false, arrayOf("housing_inquiries")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name rather than assumed, so SELECT * still maps correctly if
        // the column order differs; a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentName: Int = getColumnIndexOrThrow(_stmt, "studentName")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfStudentEmail: Int = getColumnIndexOrThrow(_stmt, "studentEmail")
        val _columnIndexOfTargetCity: Int = getColumnIndexOrThrow(_stmt, "targetCity")
        val _columnIndexOfHousingType: Int = getColumnIndexOrThrow(_stmt, "housingType")
        val _columnIndexOfMonthlyBudget: Int = getColumnIndexOrThrow(_stmt, "monthlyBudget")
        val _columnIndexOfMoveInDate: Int = getColumnIndexOrThrow(_stmt, "moveInDate")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCreatedAtTimestamp: Int = getColumnIndexOrThrow(_stmt, "createdAtTimestamp")
        val _result: MutableList<HousingInquiryEntity> = mutableListOf()
        // Each step advances one row, and an empty table skips the loop and emits an empty list.
        // Rows come newest first, so timestamps 2000 and 1000 put the 2000 row at index 0.
        while (_stmt.step()) {
          val _item: HousingInquiryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentName: String
          _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpStudentEmail: String
          _tmpStudentEmail = _stmt.getText(_columnIndexOfStudentEmail)
          val _tmpTargetCity: String
          _tmpTargetCity = _stmt.getText(_columnIndexOfTargetCity)
          val _tmpHousingType: String
          _tmpHousingType = _stmt.getText(_columnIndexOfHousingType)
          val _tmpMonthlyBudget: String
          _tmpMonthlyBudget = _stmt.getText(_columnIndexOfMonthlyBudget)
          val _tmpMoveInDate: String
          _tmpMoveInDate = _stmt.getText(_columnIndexOfMoveInDate)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCreatedAtTimestamp: Long
          _tmpCreatedAtTimestamp = _stmt.getLong(_columnIndexOfCreatedAtTimestamp)
          _item = HousingInquiryEntity(_tmpId,_tmpStudentName,_tmpStudentPhone,_tmpStudentEmail,_tmpTargetCity,_tmpHousingType,_tmpMonthlyBudget,_tmpMoveInDate,_tmpNotes,_tmpCreatedAtTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteInquiry(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM housing_inquiries WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A single step runs the DELETE; an id with no matching row removes nothing and raises no
      // error.
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Empty because every column maps directly to a Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
