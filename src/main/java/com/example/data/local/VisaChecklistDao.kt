/*
 * Declares the Room queries over the visa_checklist table: bulk seeding, an observed list in id
 * order, a row count, and completion updates for one row or for all rows.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VisaChecklistDao {
    /**
     * IGNORE keeps an existing row when an id repeats, so inserting the same items again never
     * overwrites saved completion.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(items: List<VisaChecklistEntity>)

    @Query("SELECT * FROM visa_checklist ORDER BY id ASC")
    fun getAllChecklistItems(): Flow<List<VisaChecklistEntity>>

    @Query("SELECT COUNT(*) FROM visa_checklist")
    suspend fun getCount(): Int

    @Query("UPDATE visa_checklist SET isCompleted = :isCompleted WHERE id = :id")
    suspend fun updateCompletion(id: Int, isCompleted: Boolean)

    @Query("UPDATE visa_checklist SET isCompleted = :isCompleted")
    suspend fun setAllCompleted(isCompleted: Boolean)
}
