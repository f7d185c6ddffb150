/*
 * Declares the Room queries for the news_announcements table. Reads return rows pinned first and
 * then newest first, either as a Flow that re-emits on table changes or as a one-shot list. Writes
 * insert, replace, update or delete rows.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao {
    /**
     * isPinned DESC lifts pinned rows above the rest, and createdAtEpoch DESC orders each group
     * latest first.
     */
    @Query("SELECT * FROM news_announcements ORDER BY isPinned DESC, createdAtEpoch DESC")
    fun getAllNews(): Flow<List<NewsEntity>>

    @Query("SELECT * FROM news_announcements ORDER BY isPinned DESC, createdAtEpoch DESC")
    suspend fun getAllNewsOnce(): List<NewsEntity>

    @Query("SELECT * FROM news_announcements WHERE id = :id")
    suspend fun getNewsById(id: Long): NewsEntity?

    @Query("SELECT * FROM news_announcements WHERE category = :category ORDER BY isPinned DESC, createdAtEpoch DESC")
    fun getNewsByCategory(category: String): Flow<List<NewsEntity>>

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts the new one instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(newsList: List<NewsEntity>)

    /**
     * Returns the row id SQLite assigns to the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(news: NewsEntity): Long

    @Update
    suspend fun updateNews(news: NewsEntity)

    @Delete
    suspend fun deleteNews(news: NewsEntity)

    @Query("DELETE FROM news_announcements WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM news_announcements")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM news_announcements")
    suspend fun getCount(): Int
}
