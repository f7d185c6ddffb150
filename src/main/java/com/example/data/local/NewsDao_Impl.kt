/*
 * Stores and reads news announcements in the news_announcements table through Room's connection
 * API. Writes run through performSuspending inside a transaction, using either the entity adapters
 * built in init or a prepared DELETE. One-shot reads run read-only without a transaction. The two
 * Flow queries are built with createFlow on the table name, so Room reruns them and emits a fresh
 * list whenever a write touches that table. Every SELECT * query hands its statement to
 * readNewsList, which maps rows to NewsEntity, and each prepared statement is closed in a finally
 * block even when mapping throws.
 */
package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "LocalVariableName"])
public class NewsDao_Impl(
  __db: RoomDatabase,
) : NewsDao {
  /**
   * The database every operation runs against; the adapters get a connection from it on each call
   * rather than holding one.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfNewsEntity: EntityInsertAdapter<NewsEntity>

  /**
   * Binds only the id, so deleting an entity whose other fields are stale still removes the row
   * with that id; an id with no row deletes nothing.
   */
  private val __deleteAdapterOfNewsEntity: EntityDeleteOrUpdateAdapter<NewsEntity>

  private val __updateAdapterOfNewsEntity: EntityDeleteOrUpdateAdapter<NewsEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfNewsEntity = object : EntityInsertAdapter<NewsEntity>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id replaces
      // the row holding that id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `news_announcements` (`id`,`title`,`category`,`summary`,`content`,`sourceUrl`,`publishDate`,`isImportant`,`isPinned`,`createdAtEpoch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // The bind indexes follow the column order in createQuery. Booleans are stored as 1 or 0,
      // and readNewsList turns any non-zero value back into true.
      protected override fun bind(statement: SQLiteStatement, entity: NewsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.summary)
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.sourceUrl)
        statement.bindText(7, entity.publishDate)
        statement.bindLong(8, if (entity.isImportant) 1L else 0L)
        statement.bindLong(9, if (entity.isPinned) 1L else 0L)
        statement.bindLong(10, entity.createdAtEpoch)
      }
    }
    this.__deleteAdapterOfNewsEntity = object : EntityDeleteOrUpdateAdapter<NewsEntity>() {
      protected override fun createQuery(): String =
          "DELETE FROM `news_announcements` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NewsEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfNewsEntity = NewsUpdateAdapter()
  }

  /**
   * The whole list is written in one transaction, so a failure on any row rolls back the batch.
   * Rows with id 0 get new ids; rows with other ids overwrite.
   */
  public override suspend fun insertAll(newsList: List<NewsEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfNewsEntity.insert(_connection, newsList)
  }

  /**
   * Returns the rowid written: for an id of 0 that is the newly assigned id, and for a non-zero id
   * it is that same id after any earlier row is replaced.
   */
  public override suspend fun insertNews(news: NewsEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfNewsEntity.insertAndReturnId(_connection, news)
    _result
  }

  public override suspend fun updateNews(news: NewsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfNewsEntity.handle(_connection, news)
  }

  public override suspend fun deleteNews(news: NewsEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfNewsEntity.handle(_connection, news)
  }

  /**
   * The block reruns on each invalidation of news_announcements, so collectors get the whole
   * reordered list again after any insert, update or delete, not a diff.
   */
  public override fun getAllNews(): Flow<List<NewsEntity>> {
    // Pinned rows first, then newest first.
    val _sql: String = "SELECT * FROM news_announcements ORDER BY isPinned DESC, createdAtEpoch DESC"
    return createFlow(__db, false, arrayOf("news_announcements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readNewsList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and ordering as getAllNews but read once; the arguments mark it read-only with no
   * transaction.
   */
  public override suspend fun getAllNewsOnce(): List<NewsEntity> {
    val _sql: String = "SELECT * FROM news_announcements ORDER BY isPinned DESC, createdAtEpoch DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readNewsList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getNewsById(id: Long): NewsEntity? {
    val _sql: String = "SELECT * FROM news_announcements WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // A missing id yields an empty list, so the result is null rather than an exception.
        readNewsList(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The match is plain SQLite text equality, which is case-sensitive by default, so "Vize" does
   * not match "vize".
   */
  public override fun getNewsByCategory(category: String): Flow<List<NewsEntity>> {
    val _sql: String = "SELECT * FROM news_announcements WHERE category = ? ORDER BY isPinned DESC, createdAtEpoch DESC"
    return createFlow(__db, false, arrayOf("news_announcements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, category)
        readNewsList(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike deleteNews this needs only the id; step runs the DELETE once and its boolean result is
   * discarded.
   */
  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM news_announcements WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every row in one statement; Flows on the table then emit an empty list.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM news_announcements"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM news_announcements"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) yields a single row whose Long is narrowed to Int; 0 is the fallback if no row
        // comes back.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Column indexes are looked up by name once, before the loop, and getColumnIndexOrThrow throws
   * if any of these ten columns is missing, so every caller must select them all. Rows are
   * returned in the query's own order.
   */
  private fun readNewsList(_stmt: SQLiteStatement): List<NewsEntity> {
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
    val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
    val _columnIndexOfSourceUrl: Int = getColumnIndexOrThrow(_stmt, "sourceUrl")
    val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_stmt, "publishDate")
    val _columnIndexOfIsImportant: Int = getColumnIndexOrThrow(_stmt, "isImportant")
    val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
    val _columnIndexOfCreatedAtEpoch: Int = getColumnIndexOrThrow(_stmt, "createdAtEpoch")
    val _result: MutableList<NewsEntity> = mutableListOf()
    while (_stmt.step()) {
      _result.add(NewsEntity(
        _stmt.getLong(_columnIndexOfId),
        _stmt.getText(_columnIndexOfTitle),
        _stmt.getText(_columnIndexOfCategory),
        _stmt.getText(_columnIndexOfSummary),
        _stmt.getText(_columnIndexOfContent),
        _stmt.getText(_columnIndexOfSourceUrl),
        _stmt.getText(_columnIndexOfPublishDate),
        _stmt.getLong(_columnIndexOfIsImportant).toInt() != 0,
        _stmt.getLong(_columnIndexOfIsPinned).toInt() != 0,
        _stmt.getLong(_columnIndexOfCreatedAtEpoch)
      ))
    }
    return _result
  }

  public companion object {
    /**
     * Every column binds directly as a Long or as text, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
