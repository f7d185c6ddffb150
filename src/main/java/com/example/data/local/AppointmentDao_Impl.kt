/*
 * Stores, changes and watches rows of the appointments table through the database passed to the
 * constructor. The constructor builds two reusable statement adapters: one for insert-or-replace
 * and one for a whole-row update. Both bind the eleven entity fields in the same column order.
 * Each write method runs its statement through performSuspending on a writable connection inside a
 * transaction. getAllAppointments instead returns a Flow that reruns its query whenever the
 * appointments table changes. Status changes and deletes go by id with their own SQL statements
 * rather than the adapters.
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

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class AppointmentDao_Impl(
  __db: RoomDatabase,
) : AppointmentDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAppointmentEntity: EntityInsertAdapter<AppointmentEntity>

  private val __updateAdapterOfAppointmentEntity: EntityDeleteOrUpdateAdapter<AppointmentEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfAppointmentEntity = object : EntityInsertAdapter<AppointmentEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: an entity with id
      // 0 gets a new row, while id 7 replaces row 7 under OR REPLACE.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `appointments` (`id`,`studentName`,`studentEmail`,`studentPhone`,`consultationTopic`,`meetingType`,`appointmentDate`,`appointmentTime`,`notes`,`createdAtTimestamp`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Bind indexes must match the column list in createQuery; swapping two would write each
      // value into the other's column.
      protected override fun bind(statement: SQLiteStatement, entity: AppointmentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.studentName)
        statement.bindText(3, entity.studentEmail)
        statement.bindText(4, entity.studentPhone)
        statement.bindText(5, entity.consultationTopic)
        statement.bindText(6, entity.meetingType)
        statement.bindText(7, entity.appointmentDate)
        statement.bindText(8, entity.appointmentTime)
        statement.bindText(9, entity.notes)
        statement.bindLong(10, entity.createdAtTimestamp)
        statement.bindText(11, entity.status)
      }
    }
    // Binds all eleven columns plus the id a twelfth time for the WHERE clause, so an entity whose
    // id has no row changes nothing, and OR ABORT stops this statement on a constraint failure.
    this.__updateAdapterOfAppointmentEntity = object : EntityDeleteOrUpdateAdapter<AppointmentEntity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `appointments` SET `id` = ?,`studentName` = ?,`studentEmail` = ?,`studentPhone` = ?,`consultationTopic` = ?,`meetingType` = ?,`appointmentDate` = ?,`appointmentTime` = ?,`notes` = ?,`createdAtTimestamp` = ?,`status` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AppointmentEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.studentName)
        statement.bindText(3, entity.studentEmail)
        statement.bindText(4, entity.studentPhone)
        statement.bindText(5, entity.consultationTopic)
        statement.bindText(6, entity.meetingType)
        statement.bindText(7, entity.appointmentDate)
        statement.bindText(8, entity.appointmentTime)
        statement.bindText(9, entity.notes)
        statement.bindLong(10, entity.createdAtTimestamp)
        statement.bindText(11, entity.status)
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Returns the rowid SQLite reports for the written row, which for an id of 0 is the newly
   * assigned key.
   */
  public override suspend fun insertAppointment(appointment: AppointmentEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAppointmentEntity.insertAndReturnId(_connection, appointment)
    _result
  }

  /**
   * Overwrites every column of the row with the entity's id, so fields left at their defaults in
   * the passed entity, such as notes or status, replace the stored values.
   */
  public override suspend fun updateAppointment(appointment: AppointmentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAppointmentEntity.handle(_connection, appointment)
  }

  public override fun getAllAppointments(): Flow<List<AppointmentEntity>> {
    val _sql: String = "SELECT * FROM appointments ORDER BY createdAtTimestamp DESC"
    // The table name array registers the query for invalidation, so each committed write to
    // appointments makes the Flow run the block again and emit a fresh list, newest
    // createdAtTimestamp first.
    return createFlow(__db, false, arrayOf("appointments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name because SELECT * fixes no order; a missing column throws here
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentName: Int = getColumnIndexOrThrow(_stmt, "studentName")
        val _columnIndexOfStudentEmail: Int = getColumnIndexOrThrow(_stmt, "studentEmail")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfConsultationTopic: Int = getColumnIndexOrThrow(_stmt, "consultationTopic")
        val _columnIndexOfMeetingType: Int = getColumnIndexOrThrow(_stmt, "meetingType")
        val _columnIndexOfAppointmentDate: Int = getColumnIndexOrThrow(_stmt, "appointmentDate")
        val _columnIndexOfAppointmentTime: Int = getColumnIndexOrThrow(_stmt, "appointmentTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfCreatedAtTimestamp: Int = getColumnIndexOrThrow(_stmt, "createdAtTimestamp")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: MutableList<AppointmentEntity> = mutableListOf()
        // step returns false after the last row, so an empty table yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: AppointmentEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentName: String
          _tmpStudentName = _stmt.getText(_columnIndexOfStudentName)
          val _tmpStudentEmail: String
          _tmpStudentEmail = _stmt.getText(_columnIndexOfStudentEmail)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpConsultationTopic: String
          _tmpConsultationTopic = _stmt.getText(_columnIndexOfConsultationTopic)
          val _tmpMeetingType: String
          _tmpMeetingType = _stmt.getText(_columnIndexOfMeetingType)
          val _tmpAppointmentDate: String
          _tmpAppointmentDate = _stmt.getText(_columnIndexOfAppointmentDate)
          val _tmpAppointmentTime: String
          _tmpAppointmentTime = _stmt.getText(_columnIndexOfAppointmentTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpCreatedAtTimestamp: Long
          _tmpCreatedAtTimestamp = _stmt.getLong(_columnIndexOfCreatedAtTimestamp)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _item = AppointmentEntity(_tmpId,_tmpStudentName,_tmpStudentEmail,_tmpStudentPhone,_tmpConsultationTopic,_tmpMeetingType,_tmpAppointmentDate,_tmpAppointmentTime,_tmpNotes,_tmpCreatedAtTimestamp,_tmpStatus)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when a read or a column lookup throws.
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the status column and leaves the other fields untouched; an id with no row
   * updates nothing and raises no error.
   */
  public override suspend fun updateAppointmentStatus(id: Long, status: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE appointments SET status = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Deleting an id that has no row changes nothing.
   */
  public override suspend fun deleteAppointment(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM appointments WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Empty because every field is a Long or String that SQLite stores directly without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
