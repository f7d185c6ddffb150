/*
 * Room row for the news_announcements table, with importance and pinning flags.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign a key on insert; createdAtEpoch is set when the object is
 * constructed, not when it is saved.
 */
@Entity(tableName = "news_announcements")
data class NewsEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val category: String,
    val summary: String,
    val content: String,
    val sourceUrl: String = "https://www.news-portal.example",
    val publishDate: String,
    val isImportant: Boolean = false,
    val isPinned: Boolean = false,
    val createdAtEpoch: Long = System.currentTimeMillis()
)
