package com.example.data.local

import kotlinx.coroutines.flow.Flow

interface NewsDao {
    /**
     * Returns a Flow, unlike getAllNewsOnce, which suspends and returns one list.
     */
    fun getAllNews(): Flow<List<NewsEntity>>

    suspend fun getAllNewsOnce(): List<NewsEntity>

    /**
     * Returns null when no entry has this id.
     */
    suspend fun getNewsById(id: Long): NewsEntity?

    fun getNewsByCategory(category: String): Flow<List<NewsEntity>>

    suspend fun insertAll(newsList: List<NewsEntity>)

    suspend fun insertNews(news: NewsEntity): Long

    suspend fun updateNews(news: NewsEntity)

    suspend fun deleteNews(news: NewsEntity)

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()

    suspend fun getCount(): Int
}
