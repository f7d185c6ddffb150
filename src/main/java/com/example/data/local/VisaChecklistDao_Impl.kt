/*
 * Implements the checklist DAO on a RoomDatabase: an insert adapter built once in init binds
 * entity fields to statement positions, and each method prepares a statement on a connection
 * supplied by performSuspending or createFlow. Writes run in a transaction, while the list query
 * re-runs as a Flow whenever visa_checklist changes. Booleans travel as 1 or 0 integers in both
 * directions, and each prepared statement is closed after use.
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

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class VisaChecklistDao_Impl(
  __db: RoomDatabase,
) : VisaChecklistDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVisaChecklistEntity: EntityInsertAdapter<VisaChecklistEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVisaChecklistEntity = object : EntityInsertAdapter<VisaChecklistEntity>() {
      // OR IGNORE drops a row whose id already exists instead of failing the batch; the six
      // placeholders line up with the positions bound below.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `visa_checklist` (`id`,`stage`,`title`,`description`,`isRequired`,`isCompleted`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VisaChecklistEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.stage)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.description)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read path treats
        // any nonzero value as true.
        val _tmp: Int = if (entity.isRequired) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmp_1: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
      }
    }
  }

  /**
   * The flags ask for a write connection inside a transaction, so a list is inserted as a whole,
   * or not at all if a statement throws.
   */
  public override suspend fun insertAll(items: List<VisaChecklistEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVisaChecklistEntity.insert(_connection, items)
  }

  public override fun getAllChecklistItems(): Flow<List<VisaChecklistEntity>> {
    val _sql: String = "SELECT * FROM visa_checklist ORDER BY id ASC"
    // The table name array sets what createFlow watches: any write to visa_checklist re-runs the
    // block and emits a fresh list.
    return createFlow(__db, false, arrayOf("visa_checklist")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsRequired: Int = getColumnIndexOrThrow(_stmt, "isRequired")
        val _columnIndexOfIsCompleted: Int = getColumnIndexOrThrow(_stmt, "isCompleted")
        val _result: MutableList<VisaChecklistEntity> = mutableListOf()
        // Each step advances one row; an empty table yields an empty list, not null.
        while (_stmt.step()) {
          val _item: VisaChecklistEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpStage: String
          _tmpStage = _stmt.getText(_columnIndexOfStage)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsRequired: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsRequired).toInt()
          _tmpIsRequired = _tmp != 0
          val _tmpIsCompleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsCompleted).toInt()
          _tmpIsCompleted = _tmp_1 != 0
          _item = VisaChecklistEntity(_tmpId,_tmpStage,_tmpTitle,_tmpDescription,_tmpIsRequired,_tmpIsCompleted)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM visa_checklist"
    // Read-only and outside a transaction; if no row comes back the count falls to 0, though
    // COUNT(*) returns one row.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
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

  public override suspend fun updateCompletion(id: Int, isCompleted: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE visa_checklist SET isCompleted = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isCompleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    }
  }

  public override suspend fun setAllCompleted(isCompleted: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE visa_checklist SET isCompleted = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isCompleted) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed, since every column is an integer or text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
