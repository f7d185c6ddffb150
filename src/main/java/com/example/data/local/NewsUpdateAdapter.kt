/*
 * Writes a changed NewsEntity back to its news_announcements row: createQuery supplies an UPDATE
 * with eleven placeholders and bind fills them from the entity.
 */
package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class NewsUpdateAdapter : EntityDeleteOrUpdateAdapter<NewsEntity>() {

    /**
     * OR ABORT makes any constraint violation fail this statement with an error.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `news_announcements` SET `id` = ?,`title` = ?,`category` = ?,`summary` = ?,`content` = ?,`sourceUrl` = ?,`publishDate` = ?,`isImportant` = ?,`isPinned` = ?,`createdAtEpoch` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: NewsEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.category)
        statement.bindText(4, entity.summary)
        statement.bindText(5, entity.content)
        statement.bindText(6, entity.sourceUrl)
        statement.bindText(7, entity.publishDate)
        // Booleans bind as integers, true as 1 and false as 0.
        statement.bindLong(8, if (entity.isImportant) 1L else 0L)
        statement.bindLong(9, if (entity.isPinned) 1L else 0L)
        statement.bindLong(10, entity.createdAtEpoch)
        // The eleventh placeholder is the WHERE key, so the row matching the entity's own id is
        // updated.
        statement.bindLong(11, entity.id)
    }
}
